# Writes plain layouts for the layouts the Sony code names: the ids and view types come from the
# binding classes (bind()) or from the findViewById calls of the files that inflate the layout.
import os, re, sys, collections
src, resdir = sys.argv[1], sys.argv[2]
FQ = {"RecyclerView":"androidx.recyclerview.widget.RecyclerView","ConstraintLayout":"androidx.constraintlayout.widget.ConstraintLayout",
 "NestedScrollView":"androidx.core.widget.NestedScrollView","ViewPager2":"androidx.viewpager2.widget.ViewPager2","TabLayout":"com.google.android.material.tabs.TabLayout",
 "RoundedImageView":"com.makeramen.roundedimageview.RoundedImageView","CardView":"androidx.cardview.widget.CardView","BannerViewPager":"com.zhpan.bannerview.BannerViewPager",
 "CenterVerticalRecyclerView":"com.selnolia.view.CenterVerticalRecyclerView","WebView":"WebView","SwitchCompat":"androidx.appcompat.widget.SwitchCompat",
 "AppCompatImageView":"androidx.appcompat.widget.AppCompatImageView","AppCompatTextView":"androidx.appcompat.widget.AppCompatTextView"}
BIG = {"RecyclerView","CenterVerticalRecyclerView","ViewPager2","WebView","NestedScrollView","ScrollView"}
layouts = collections.OrderedDict()
files = []
for dp, dn, fn in os.walk(src):
    for f in fn:
        if f.endswith(('.java','.kt')): files.append(os.path.join(dp,f))
# bindings first
for p in files:
    if '/databinding/' not in p: continue
    s = open(p).read()
    m = re.search(r'inflate\(R\.layout\.(\w+)', s)
    if not m: continue
    root = re.search(r'private final (\w+) rootView;', s).group(1)
    views = [(t, i) for i, t in re.findall(r'id = R\.id\.(\w+);(?:\s*//[^\n]*)*\s*\n\s*(\w+(?:<\w+>)?) \w+ = rootView\.findViewById', s)]
    views += re.findall(r'(\w+(?:<\w+>)?) \w+ = rootView\.findViewById\(R\.id\.(\w+)\)', s)
    layouts[m.group(1)] = (root, [(t.split('<')[0], i) for t, i in views], True)
for p in files:
    if '/databinding/' in p: continue
    s = open(p).read()
    names = set(re.findall(r'R\.layout\.(\w+)', s))
    if not names: continue
    decl = {}
    for t, ns in re.findall(r'\b([A-Z]\w*)(?:<[^>]*>)?\s+(\w+(?:\s*,\s*\w+)*)\s*;', s):
        for n in re.split(r'\s*,\s*', ns): decl[n] = t
    decl.update(dict((n, t) for t, n in re.findall(r'\b([A-Z]\w*)(?:<[^>]*>)?\s+(\w+)\s*=', s)))
    decl.update(dict((n, t) for n, t in re.findall(r'(?:val|var)\s+(\w+)\s*:\s*([A-Z]\w*)', s)))
    found = []
    for m in re.finditer(r'(\w+)\s*=\s*(?:\((\w+)\)\s*)?(?:\w+\.)*findViewById(?:<(\w+)>)?\(R\.id\.(\w+)\)', s):
        var, cast, gen, rid = m.groups()
        t = cast or gen or decl.get(var, 'View')
        found.append((t, rid))
    for m in re.finditer(r'(?:val|var)\s+(\w+)\s*:\s*(\w+)\s*=\s*\w+\.findViewById\(R\.id\.(\w+)\)', s):
        found.append((m.group(2), m.group(3)))
    for n in names:
        if n in layouts and layouts[n][2]: continue
        old = layouts.get(n, ('LinearLayout', [], False))[1]
        seen = set(i for _, i in old)
        layouts[n] = ('LinearLayout', old + [(t, i) for t, i in found if i not in seen and not seen.add(i)], False)
TAB = ('LinearLayout', [('LinearLayout','l_layout'),('TextView','text'),('ImageView','image')], False)
layouts['item_sony_main_tab'] = TAB
layouts['item_sony_chart_tab'] = TAB
layouts['item_sony_album2'] = layouts['item_sony_album']
layouts['item_sony_home_banner'] = ('LinearLayout', [('ImageView','iv_banner')], False)
layouts['item_sony_product_icon'] = layouts['item_sony_my_like']
layouts['item_sony_search_playlist'] = layouts['item_sony_playlist']
layouts['item_sony_chart_track'] = layouts['item_sony_track']
layouts['item_sony_category_sub'] = ('LinearLayout', [('TextView','tv_name')], False)
def tag(t): return FQ.get(t, t)
GROUPS = ('LinearLayout', 'RelativeLayout', 'FrameLayout', 'ConstraintLayout', 'CardView')
def view_xml(t, vid, item, big_weight, indent):
    a = ['android:id="@+id/%s"' % vid]
    pad = ' ' * indent
    if t in ('ImageView', 'RoundedImageView', 'AppCompatImageView'):
        size = '40dp'
        a += ['android:layout_width="%s"' % size, 'android:layout_height="%s"' % size, 'android:scaleType="centerCrop"']
    elif t in BIG:
        if big_weight:
            a += ['android:layout_width="match_parent"', 'android:layout_height="0dp"', 'android:layout_weight="1"']
        else:
            a += ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"']
    elif t in ('TextView', 'Button', 'EditText', 'AppCompatTextView', 'CheckBox'):
        a += ['android:layout_width="%s"' % ('0dp' if item else 'wrap_content'), 'android:layout_height="wrap_content"']
        if item:
            a.append('android:layout_weight="1"')
        a += ['android:textColor="?attr/play_color"', 'android:textSize="14sp"', 'android:padding="4dp"']
        if t == 'Button' or vid.startswith('btn_'):
            a.append('android:text="@string/sony_ok"')
    elif t == 'ProgressBar':
        a += ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"', 'android:visibility="gone"']
    else:
        a += ['android:layout_width="%s"' % ('wrap_content' if item else 'match_parent'), 'android:layout_height="wrap_content"']
    return pad + '<%s\n%s    %s' % (tag(t), pad, ('\n' + pad + '    ').join(a))
def write(name, root, views):
    item = name.startswith(('item_', 'dialog_'))
    rt = tag(root)
    L = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Plain layout for the Sony screens: the views its code names, in a column (a row of an item over its lists). -->']
    attrs = ['xmlns:android="http://schemas.android.com/apk/res/android"', 'xmlns:app="http://schemas.android.com/apk/res-auto"',
             'android:layout_width="match_parent"', 'android:layout_height="%s"' % ('wrap_content' if item else 'match_parent')]
    attrs.append('android:background="?attr/play_bg_color"' if not item else 'android:padding="4dp"')
    L.append('<%s %s>' % (rt, '\n    '.join(attrs)))
    ids = [v for _, v in views]
    # views named <prefix>_... go inside <prefix>_layout when that is a view group (e.g. detail_*)
    groups = {}
    for t, v in views:
        if v.endswith('_layout') and t in GROUPS:
            groups[v.split('_')[0]] = v
    nested = collections.defaultdict(list)
    top = []
    for t, v in views:
        g = groups.get(v.split('_')[0])
        if g and g != v and not item:
            nested[g].append((t, v))
        else:
            top.append((t, v))
    L.append('    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="%s"\n        android:orientation="vertical">' % ('wrap_content' if item else 'match_parent'))
    if item:
        row = [(t, v) for t, v in top if t not in BIG]
        lists = [(t, v) for t, v in top if t in BIG]
        L.append('        <LinearLayout\n            android:layout_width="match_parent"\n            android:layout_height="wrap_content"\n            android:gravity="center_vertical"\n            android:minHeight="48dp"\n            android:orientation="horizontal">')
        for t, v in row:
            L.append(view_xml(t, v, True, False, 12) + (' />' if t not in GROUPS or True else '>'))
        L.append('        </LinearLayout>')
        for t, v in lists:
            L.append(view_xml(t, v, False, False, 8) + ' />')
    else:
        big_done = False
        scroll = [(t, v) for t, v in top if t in ('NestedScrollView', 'ScrollView')]
        if scroll:
            # a screen with a scroll view: the title bar, the loading bar and the detail overlay stay
            # outside, everything else scrolls in it
            keep = ('title_layout', 'iv_back', 'title_bg', 'tv_title2', 'pb_load', 'detail_layout', 'iv_menu', 'iv_like', 'iv_delete')
            inside = [(t, v) for t, v in top if v not in keep and (t, v) not in scroll]
            top = [(t, v) for t, v in top if v in keep] + scroll
            nested[scroll[0][1]] = inside
        for t, v in top:
            weight = t in BIG and not big_done
            big_done = big_done or weight
            if v in nested and t in ('NestedScrollView', 'ScrollView'):
                L.append(view_xml(t, v, False, True, 8) + '>')
                L.append('            <LinearLayout\n                android:layout_width="match_parent"\n                android:layout_height="wrap_content"\n                android:orientation="vertical">')
                for nt, nv in nested[v]:
                    if nv in nested:
                        L.append(view_xml(nt, nv, False, False, 16) + '>')
                        for mt, mv in nested[nv]:
                            L.append(view_xml(mt, mv, False, False, 20) + ' />')
                        L.append('                </%s>' % tag(nt))
                    else:
                        L.append(view_xml(nt, nv, False, False, 16) + ' />')
                L.append('            </LinearLayout>')
                L.append('        </%s>' % tag(t))
            elif v in nested:
                x = view_xml(t, v, False, False, 8)
                x = x.replace('android:layout_height="wrap_content"', 'android:layout_height="wrap_content"\n            android:orientation="vertical"\n            android:visibility="gone"', 1) if t == 'LinearLayout' else x + '\n            android:visibility="gone"'
                L.append(x + '>')
                inner_tag = 'LinearLayout'
                if t != 'LinearLayout':
                    L.append('            <LinearLayout\n                android:layout_width="match_parent"\n                android:layout_height="wrap_content"\n                android:orientation="vertical">')
                for nt, nv in nested[v]:
                    L.append(view_xml(nt, nv, False, False, 16 if t != 'LinearLayout' else 12) + ' />')
                if t != 'LinearLayout':
                    L.append('            </LinearLayout>')
                L.append('        </%s>' % tag(t))
            else:
                L.append(view_xml(t, v, False, weight, 8) + ' />')
    L.append('    </LinearLayout>')
    L.append('</%s>' % rt)
    open(os.path.join(resdir, name + '.xml'), 'w').write('\n'.join(L) + '\n')
for n, (root, views, _) in layouts.items():
    if os.path.exists(os.path.join(resdir, n + '.xml')): continue
    write(n, root, views)
    print(n, root, views)
