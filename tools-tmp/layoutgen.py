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
def write(name, root, views):
    item = name.startswith(('item_', 'dialog_'))
    rt = tag(root)
    L = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Plain layout for the Sony screens: the views its code names, stacked. -->']
    attrs = ['xmlns:android="http://schemas.android.com/apk/res/android"', 'xmlns:app="http://schemas.android.com/apk/res-auto"',
             'android:layout_width="match_parent"', 'android:layout_height="%s"' % ('wrap_content' if item else 'match_parent')]
    if root == 'LinearLayout': attrs.append('android:orientation="vertical"')
    attrs.append('android:background="?attr/play_bg_color"' if not item else 'android:padding="8dp"')
    L.append('<%s %s>' % (rt, '\n    '.join(attrs)))
    big_done = False
    prev = None
    for i, (t, vid) in enumerate(views):
        a = ['android:id="@+id/%s"' % vid]
        big = t in BIG and not item
        if root == 'LinearLayout':
            a.append('android:layout_width="match_parent"')
            if big and not big_done:
                a += ['android:layout_height="0dp"', 'android:layout_weight="1"']; big_done = True
            else:
                a.append('android:layout_height="%s"' % ('wrap_content' if t not in BIG else ('160dp' if item and t!='WebView' else 'wrap_content')))
        elif root in ('ConstraintLayout',):
            a += ['android:layout_width="0dp"', 'app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintEnd_toEndOf="parent"']
            a.append('app:layout_constraintTop_toBottomOf="@id/%s"' % prev if prev else 'app:layout_constraintTop_toTopOf="parent"')
            if big and not big_done:
                a += ['android:layout_height="0dp"', 'app:layout_constraintBottom_toBottomOf="parent"']; big_done = True
            else:
                a.append('android:layout_height="wrap_content"')
        elif root == 'RelativeLayout':
            a += ['android:layout_width="match_parent"']
            if prev: a.append('android:layout_below="@id/%s"' % prev)
            if big and not big_done:
                a += ['android:layout_height="match_parent"']; big_done = True
            else:
                a.append('android:layout_height="wrap_content"')
        else:
            a += ['android:layout_width="match_parent"', 'android:layout_height="%s"' % ('match_parent' if big else 'wrap_content')]
        if t in ('TextView', 'Button', 'EditText', 'AppCompatTextView', 'CheckBox'):
            a += ['android:textColor="?attr/play_color"', 'android:textSize="14sp"', 'android:padding="4dp"']
            if t in ('Button',) or vid.startswith(('btn_', 'tv_renew', 'tv_price')):
                a.append('android:text="@string/sony_ok"')
        if t in ('ImageView', 'RoundedImageView', 'AppCompatImageView'):
            a = [x for x in a if not x.startswith('android:layout_width') and not x.startswith('android:layout_height')]
            w = 'match_parent' if vid in ('iv_bg', 'detail_bg', 'iv_header', 'header', 'iv_banner') else '48dp'
            a += ['android:layout_width="%s"' % ('0dp' if root=='ConstraintLayout' and w=='match_parent' else w), 'android:layout_height="48dp"']
            if root == 'ConstraintLayout' and w != 'match_parent':
                a = [x for x in a if 'constraintEnd' not in x]
        if t == 'ProgressBar':
            a.append('android:visibility="gone"')
        L.append('    <%s\n        %s />' % (tag(t), '\n        '.join(a)))
        prev = vid
    L.append('</%s>' % rt)
    open(os.path.join(resdir, name + '.xml'), 'w').write('\n'.join(L) + '\n')
for n, (root, views, _) in layouts.items():
    if os.path.exists(os.path.join(resdir, n + '.xml')): continue
    write(n, root, views)
    print(n, root, views)
