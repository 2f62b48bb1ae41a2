/*
 * Connects a SettingsFragment to its inflated layout: the constructor finds each required view by
 * id and stores it in the fragment's fields. It also attaches click listeners to four row layouts,
 * all of which call the same target.onViewClicked(View), so that method tells the rows apart by
 * the view passed in. unbind must run exactly once, after the views are no longer needed; it
 * empties the fragment's view fields and removes the listeners, using the views kept in the
 * private fields. If a view is missing or has the wrong class, ButterKnife's lookup throws during
 * binding, so the layout must keep these ids.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private SettingsFragment target;
    /**
     * The four clickable rows are kept here, apart from the fragment's fields, so unbind can still
     * reach them to remove their listeners after the fragment's references are cleared.
     */
    private View llProfileView;
    private View llLogoutView;
    private View llClearOutboxView;
    private View llDiagnosticsView;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is not in source or the
        // view has another class; the quoted string names the field in that message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
        target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
        target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
        target.text_logout = Utils.findRequiredViewAsType(source, R.id.text_logout, "field 'text_logout'", DTextView.class);
        target.text_profilephoto = Utils.findRequiredViewAsType(source, R.id.text_profilephoto, "field 'text_profilephoto'", DTextView.class);
        target.tv_outbox = Utils.findRequiredViewAsType(source, R.id.tv_outbox, "field 'tv_outbox'", DTextView.class);
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        View view;
        // findRequiredView returns a plain View. castView then checks that it is a LinearLayout
        // before it is stored, and the same View object receives the listener.
        view = Utils.findRequiredView(source, R.id.llProfile, "field 'llProfile' and method 'onViewClicked'");
        target.llProfile = Utils.castView(view, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
        llProfileView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the current one, so a quick double tap on a row reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLogout, "field 'llLogout' and method 'onViewClicked'");
        target.llLogout = Utils.castView(view, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
        llLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llClearOutbox, "field 'llClearOutbox' and method 'onViewClicked'");
        target.llClearOutbox = Utils.castView(view, R.id.llClearOutbox, "field 'llClearOutbox'", LinearLayout.class);
        llClearOutboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtVersionInfo = Utils.findRequiredViewAsType(source, R.id.txtVersionInfo, "field 'txtVersionInfo'", DTextView.class);
        target.txtDiagnostics = Utils.findRequiredViewAsType(source, R.id.text_diagnostics, "field 'txtDiagnostics'", DTextView.class);
        view = Utils.findRequiredView(source, R.id.llDiagnostics, "field 'llDiagnostics' and method 'onViewClicked'");
        target.llDiagnostics = Utils.castView(view, R.id.llDiagnostics, "field 'llDiagnostics'", LinearLayout.class);
        llDiagnosticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // Throws on a second call instead of failing later on the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call on this binding hits the check above.
        this.target = null;

        target.txtTitle = null;
        target.txtMenuOne = null;
        target.txtMenu = null;
        target.text_logout = null;
        target.text_profilephoto = null;
        target.tv_outbox = null;
        target.imgProfile = null;
        target.llProfile = null;
        target.llLogout = null;
        target.llClearOutbox = null;
        target.txtVersionInfo = null;
        target.txtDiagnostics = null;
        target.llDiagnostics = null;

        // Removing the listeners means the views no longer hold the anonymous classes that capture
        // the fragment.
        llProfileView.setOnClickListener(null);
        llProfileView = null;
        llLogoutView.setOnClickListener(null);
        llLogoutView = null;
        llClearOutboxView.setOnClickListener(null);
        llClearOutboxView = null;
        llDiagnosticsView.setOnClickListener(null);
        llDiagnosticsView = null;
    }
}
