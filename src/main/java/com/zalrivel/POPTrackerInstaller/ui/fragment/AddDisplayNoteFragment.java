/*
 * Edits one free-text note and writes every change straight back into whichever shared note holder
 * the caller picked. newInstance packs three flags into the arguments, onCreate reads them back,
 * and onCreateView binds the views, fills the toolbar and hands off to setData. setData reads the
 * starting note from the first holder whose flag is set and adds a watcher that writes to that
 * same holder. Because of that, nothing has to be saved when the user leaves with the back button.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.widget.DEditText;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class AddDisplayNoteFragment extends BaseFragment {

    /**
     * Only the first true flag counts, in the order pending, history, glamour. With all three
     * false the note lives in Constants.DISPLAY_NOTES.
     */
    boolean isPendingInstall = false;
    boolean isHistory = false;
    boolean isGlamour = false;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etNote)
    DEditText etNote;
    Unbinder unbinder;

    public AddDisplayNoteFragment() {
        // Required empty public constructor
    }

    /**
     * The flags go through the arguments Bundle, which the platform restores when it re-creates
     * the fragment.
     */
    public static AddDisplayNoteFragment newInstance(boolean isPendingInstall, boolean isHistory, boolean isGlamour) {

        Bundle args = new Bundle();
        args.putBoolean(Constants.INSTALLER_NOTES, isPendingInstall);
        args.putBoolean(Constants.HISTORY_NOTES, isHistory);
        args.putBoolean(Constants.GLAMOUR_NOTES, isGlamour);
        AddDisplayNoteFragment fragment = new AddDisplayNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all flags stay false, and the note falls back to
        // Constants.DISPLAY_NOTES.
        if (getArguments() != null) {
            isPendingInstall = getArguments().getBoolean(Constants.INSTALLER_NOTES);
            isHistory = getArguments().getBoolean(Constants.HISTORY_NOTES);
            isGlamour = getArguments().getBoolean(Constants.GLAMOUR_NOTES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_display_note, container, false);
        // Binding has to come before setToolBar and setData, since both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        setToolBar();
        etNote.setHint(pref.getString(Constants.STRING_222));
        setData();
        return view;
    }

    private void setData() {
        String note = "";
        // Example: newInstance(true, true, false) edits InstallsPendingFragment.datum, because the
        // history flag is never checked once the first branch matches.
        if (isPendingInstall) {
            note = InstallsPendingFragment.datum.getInstallerNote();
        } else if (isHistory) {
            note = HistoryDetailFragment.datum.getInstallerNote();
        } else if (isGlamour) {
            note = GlamourDetailFragment.datum.getInstallerNote();
        } else {
            note = Constants.DISPLAY_NOTES;
        }
        etNote.setText(note);
        // The watcher is added after setText, so the initial fill is not written back. From then
        // on, each change replaces the stored note with the full current text.
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (isPendingInstall) {
                    InstallsPendingFragment.datum.setInstallerNote(charSequence.toString());
                } else if (isHistory) {
                    HistoryDetailFragment.datum.setInstallerNote(charSequence.toString());
                } else if (isGlamour) {
                    GlamourDetailFragment.datum.setInstallerNote(charSequence.toString());
                } else {
                    Constants.DISPLAY_NOTES = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    private void setToolBar() {
        txtTitle.setText(pref.getString(Constants.STRING_125));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view fields and throws if called twice, so it stays paired with the
        // single bind in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }
}
