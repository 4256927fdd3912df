# Writes ViewBinding classes (in the style of the tree's hand-written ones) from a spec:
#   BindingName layout_name RootType
#     Type fieldName          (the id is fieldName in snake_case)
import sys, re
FQ = {"View":"android.view.View","TextView":"android.widget.TextView","ImageView":"android.widget.ImageView",
 "LinearLayout":"android.widget.LinearLayout","FrameLayout":"android.widget.FrameLayout","RelativeLayout":"android.widget.RelativeLayout",
 "ProgressBar":"android.widget.ProgressBar","Button":"android.widget.Button","EditText":"android.widget.EditText","WebView":"android.webkit.WebView",
 "RecyclerView":"androidx.recyclerview.widget.RecyclerView","ConstraintLayout":"androidx.constraintlayout.widget.ConstraintLayout",
 "NestedScrollView":"androidx.core.widget.NestedScrollView","ViewPager2":"androidx.viewpager2.widget.ViewPager2","TabLayout":"com.google.android.material.tabs.TabLayout",
 "RoundedImageView":"com.makeramen.roundedimageview.RoundedImageView","CardView":"androidx.cardview.widget.CardView",
 "BannerViewPager":"com.zhpan.bannerview.BannerViewPager","ScrollView":"android.widget.ScrollView","CheckBox":"android.widget.CheckBox","CenterVerticalRecyclerView":"com.selnolia.view.CenterVerticalRecyclerView"}
def snake(n): return re.sub(r'([A-Z])', lambda m: '_'+m.group(1).lower(), n)
def gen(name, layout, root, fields, doc):
    imps = {"android.view.LayoutInflater","android.view.View","android.view.ViewGroup","androidx.annotation.NonNull","androidx.annotation.Nullable","androidx.viewbinding.ViewBinding","com.selnolia.sonymusic.R"}
    imps.add(FQ[root]); 
    for t,f in fields:
        imps.add(FQ[t.split('<')[0]])
        if '<' in t: imps.add('com.selnolia.sonymusiclibrary.bean.'+t.split('<')[1].rstrip('>'))
    o=["package com.selnolia.sonymusic.databinding;",""]+["import %s;"%i for i in sorted(imps)]+["",
       "/**"," * "+doc," */","public final class %s implements ViewBinding {"%name,"  @NonNull","  private final %s rootView;"%root,""]
    for t,f in fields: o+=["  @NonNull","  public final %s %s;"%(t,f),""]
    params=", ".join(["@NonNull %s rootView"%root]+["@NonNull %s %s"%(t,f) for t,f in fields])
    o+=["  private %s(%s) {"%(name,params),"    this.rootView = rootView;"]+["    this.%s = %s;"%(f,f) for t,f in fields]+["  }",""]
    o+=["  @Override","  @NonNull","  public %s getRoot() {"%root,"    return rootView;","  }",""]
    o+=["  @NonNull","  public static %s inflate(@NonNull LayoutInflater inflater) {"%name,"    return inflate(inflater, null, false);","  }",""]
    o+=["  @NonNull","  public static %s inflate(@NonNull LayoutInflater inflater,"%name,"      @Nullable ViewGroup parent, boolean attachToParent) {",
        "    View root = inflater.inflate(R.layout.%s, parent, false);"%layout,"    if (attachToParent) {","      parent.addView(root);","    }","    return bind(root);","  }",""]
    o+=["  @NonNull","  public static %s bind(@NonNull View rootView) {"%name,"    int id;","    missingId: {"]
    for t,f in fields:
        o+=["      id = R.id.%s;"%snake(f),"      %s %s = rootView.findViewById(id);"%(t,f),"      if (%s == null) {"%f,"        break missingId;","      }"]
    o+=["      return new %s((%s) rootView%s);"%(name,root,"".join(", "+f for t,f in fields)),"    }",
        "    String missingId = rootView.getResources().getResourceName(id);",
        "    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));","  }","}",""]
    return "\n".join(o)
spec=open(sys.argv[1]).read().strip().split("\n\n")
for b in spec:
    lines=[l for l in b.split("\n") if l.strip()]
    head=lines[0].split("|"); name,layout,root=head[0].split(); doc=head[1].strip() if len(head)>1 else "Binding for %s."%layout
    fields=[tuple(l.split()) for l in lines[1:]]
    open(sys.argv[2]+"/"+name+".java","w").write(gen(name,layout,root,fields,doc))
