package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class ItemRowBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat firstRow;
    public final LinearLayoutCompat secondRow;
    public final LinearLayoutCompat thirdRow;
    public final FrameLayout frame;
    public final AppCompatImageView iconView;
    public final AppCompatImageView menuIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public ItemRowBinding(LinearLayoutCompat root, LinearLayoutCompat firstRow, LinearLayoutCompat secondRow, LinearLayoutCompat thirdRow, FrameLayout frame, AppCompatImageView iconView, AppCompatImageView menuIcon, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.frame = frame;
        this.iconView = iconView;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.itemRow, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ItemRowBinding bind(View view) {
        LinearLayoutCompat firstRow = (LinearLayoutCompat) p2.a_2.a(view, IdRes.firstLayout);
        if (firstRow == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.firstLayout)));
        LinearLayoutCompat secondRow = (LinearLayoutCompat) p2.a_2.a(view, IdRes.secondLayout);
        if (secondRow == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.secondLayout)));
        LinearLayoutCompat thirdRow = (LinearLayoutCompat) p2.a_2.a(view, IdRes.thirdLayout);
        if (thirdRow == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.thirdLayout)));
        FrameLayout frame = (FrameLayout) p2.a_2.a(view, IdRes.frameContainer);
        if (frame == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.frameContainer)));
        AppCompatImageView iconView = (AppCompatImageView) p2.a_2.a(view, IdRes.iconImage);
        if (iconView == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.iconImage)));
        AppCompatImageView menuIcon = (AppCompatImageView) p2.a_2.a(view, IdRes.menuIcon);
        if (menuIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.menuIcon)));
        AppCompatTextView titleText = (AppCompatTextView) p2.a_2.a(view, IdRes.itemTitle);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.itemTitle)));
        AppCompatTextView subtitleText = (AppCompatTextView) p2.a_2.a(view, IdRes.itemSubtitle);
        if (subtitleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.itemSubtitle)));
        return new ItemRowBinding((LinearLayoutCompat) view, firstRow, secondRow, thirdRow, frame, iconView, menuIcon, titleText, subtitleText);
    }

    public LinearLayoutCompat getRoot() { return root; }
}
