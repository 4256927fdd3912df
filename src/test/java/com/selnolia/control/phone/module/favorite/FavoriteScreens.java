package com.selnolia.control.phone.module.favorite;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the favourites' screens: opens FavoriteMainActivity on one service's page (as the
 * home opens it: new Intent(context, FavoriteMainActivity.class)), finds that page and reads its
 * sections (a title and a list of items each).
 */
public final class FavoriteScreens {
    private FavoriteScreens() {
    }

    /**
     * The favourites of the service tagged tag: the user is signed in to it (the online tags the
     * home keeps) and it is the page the favourites reopen.
     */
    public static FragmentActivity open(Context context, String tag) {
        return open(context, tag, tag);
    }

    /** The favourites of the services tagged tags (comma separated), opened on the page tagged page. */
    public static FragmentActivity open(Context context, String tags, String page) {
        SPUtil.saveOnlineTags(context, tags);
        SPUtil.saveFavoritePlatformTag(context, page);
        return Robolectric.buildActivity(FavoriteMainActivity.class, new Intent(context, FavoriteMainActivity.class)).setup().get();
    }

    /** The service's page once it shows (it loads when it becomes the pager's current page). */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        idleUntil(type.getSimpleName() + " shown", () -> {
            T page = find(activity.getSupportFragmentManager(), type);
            return page != null && page.getView() != null && page.isMenuVisible();
        });
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The page's list of sections, once the first one is on screen. */
    public static RecyclerView sections(FragmentActivity activity, Class<? extends Fragment> type) {
        RecyclerView sections = page(activity, type).requireView().findViewById(R.id.contentlist);
        idleUntil("a section", () -> count(sections) > 0);
        row(sections, 0);
        return sections;
    }

    /** The items of a section, once its first one is on screen. */
    public static RecyclerView inner(RecyclerView sections, int section) {
        sections.scrollToPosition(section);
        RecyclerView list = row(sections, section).findViewById(R.id.contentList);
        assertNotNull(list);
        idleUntil("items of section " + section, () -> count(list) > 0);
        row(list, 0);
        return list;
    }

    /** The items of the first section that shows text (every section holds items). */
    public static RecyclerView sectionShowing(RecyclerView sections, String text) {
        for (int i = 0; i < count(sections); i++) {
            RecyclerView list = inner(sections, i);
            if (device.Screens.shows(list, text)) {
                return list;
            }
        }
        throw new AssertionError("no section shows " + text);
    }

    /**
     * Whether some TextView under root shows text on screen; one laid out off the screen is
     * scrolled into it (each list on its way asked to show it) and one not laid out yet brings the
     * page's lists further down, for the next look.
     */
    public static boolean bringsIntoView(View root, String text) {
        TextView view = device.Screens.shown(root, text);
        if (view != null && device.Screens.onScreen(view)) {
            return true;
        }
        if (view != null) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        } else {
            for (RecyclerView list : device.Screens.all(root, RecyclerView.class)) {
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, list.getHeight() / 2);
                }
            }
        }
        return false;
    }

    /** The row (a list's item view) that shows text on screen, under root. */
    public static View rowShowing(View root, String text) {
        for (TextView view : device.Screens.all(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && device.Screens.onScreen(view)) {
                View row = view;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The titles of the sections the page holds (laid out or not). */
    public static List<String> titles(RecyclerView sections) {
        List<String> titles = new ArrayList<>();
        for (Object section : ((BaseRecyclerAdapter<?, ?>) sections.getAdapter()).getList()) {
            titles.add(((FavoriteRootInfo) section).getTitle());
        }
        return titles;
    }

    /** The texts of a view id in each row the list has laid out (every row of these short lists). */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }
}
