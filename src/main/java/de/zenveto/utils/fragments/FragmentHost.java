package de.zenveto.utils.fragments;

import android.content.Context;

/**
 * Describes one page of an app shell: its tag string (also its page id), its group, whether it
 * may be shown as a dialog, its drawer row and its title. The group's position in its enum is the
 * page level that the shells' back stacks compare.
 */
public class FragmentHost {
    private final int id;
    private final Enum<?> group;
    private final boolean dialog;
    private final int drawerItemId;
    private final int titleRes;

    public FragmentHost(int tagStringRes, Enum<?> group, boolean isDialog, int drawerItemId, int titleRes) {
        this.id = tagStringRes;
        this.group = group;
        this.dialog = isDialog;
        this.drawerItemId = drawerItemId;
        this.titleRes = titleRes;
    }

    public int getId() {
        return id;
    }

    public String getTag(Context context) {
        return context.getString(id);
    }

    /** The page's name is its tag: the shells look pages up by the tag string. */
    public String getName(Context context) {
        return getTag(context);
    }

    public boolean isDialog() {
        return dialog;
    }

    public int getLevel() {
        return group.ordinal();
    }

    public int getDrawerItemId() {
        return drawerItemId;
    }

    public int getMenuId() {
        return drawerItemId;
    }

    public int getMenuItemId() {
        return drawerItemId;
    }
}
