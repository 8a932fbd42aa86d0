/*
 * Callback through which a list row reports its tapped position to the host.
 */
package com.garvalix.HaitamDakhin.Adapter;

public interface OnItemClickListener {
    /**
     * callback method
     */
    void onItemClick(Integer position);
}
