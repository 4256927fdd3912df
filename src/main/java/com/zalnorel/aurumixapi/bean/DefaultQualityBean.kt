/*
 * A list of quality items that is also its own type.
 */
package com.zalnorel.aurumixapi.bean

class DefaultQualityBean: ArrayList<DefaultQualityBeanItem>(){
    /**
     * Removes by position through removeAt and returns the removed item; an index outside the list
     * throws.
     */
    public fun remove_2(index:Int): DefaultQualityBeanItem {
        return this.removeAt(index)
    }
}
