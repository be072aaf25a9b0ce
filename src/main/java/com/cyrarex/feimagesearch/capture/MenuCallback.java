/*
 * Passes only the clicked item to BaseFragment.menuItemClick; the menu's container and the clicked
 * view are dropped.
 */
package com.cyrarex.feimagesearch.capture;

import android.view.View;
import android.view.ViewGroup;

import unnamed.BasePopupMenu;
import unnamed.PopupMenuItem;

/**
 * Hands a picked menu entry to the fragment.
 */
class MenuCallback implements BasePopupMenu.OnMenuItemClickListener {

    final BaseFragment fragment;

    MenuCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(ViewGroup container, View v, PopupMenuItem item) {
        fragment.menuItemClick(item);
    }
}
