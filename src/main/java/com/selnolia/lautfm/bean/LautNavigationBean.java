/*
 * Holds one navigation menu entry: its title, icon ids and the type number the navigation adapter
 * compares with its selected type.
 */
package com.selnolia.lautfm.bean;

public class LautNavigationBean {

    public String title;
    public int icon;
    /**
     * Set from the constructors' tag argument; LautNavigationAdapter compares it with selectType
     * to mark the selected row.
     */
    public int type;
    public int darkIcon;

    /**
     * Icons stay 0 when this constructor or the three-argument one leaves them unset.
     */
    public LautNavigationBean(String title,int tag){
        this.title = title;
        this.type = tag;
    }
    public LautNavigationBean(String title,int icon,int tag){
        this.title = title;
        this.icon = icon;
        this.type = tag;
    }
    public LautNavigationBean(String title,int icon,int darkIcon,int tag){
        this.title = title;
        this.icon = icon;
        this.type = tag;
        this.darkIcon=darkIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType(){
        return type;
    }

    public int getDarkIcon() {
        return darkIcon;
    }

    public void setDarkIcon(int darkIcon) {
        this.darkIcon = darkIcon;
    }
}
