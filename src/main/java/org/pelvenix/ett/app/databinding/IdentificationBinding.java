/*
 * Connects the identification screen's views to a CaseModel and to a nested case header binding.
 * The constructor maps the view tree into an indexed array, assigns each view field from it, then
 * marks everything dirty and requests a first bind. Setting the case, or a change reported by the
 * header, sets a bit in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * then pushes the donor id text and five validation images from the case before rebinding the
 * header. All static inflate and bind methods end in the constructor, after bind checks the root
 * view's tag.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.domain.model.CaseModel;
import org.pelvenix.ett.app.domain.model.enums.FieldState;
import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.validation.ValidationBindings;

public class IdentificationBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 32 match the count passed to mapBindings. The case_header layout included
        // inside the view at slot 1 gets its binding stored at slot 9, which the constructor reads
        // into header.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, new String[] {"case_header"},
                new int[] {9}, new int[] {R.layout.case_header});
        // Views found by id rather than by tag fill slots 10 to 32; slots 0 to 8 hold the tagged
        // views that the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtMiscAbo, 10);
        sViewsWithIds.put(R.id.txtMiscDob, 11);
        sViewsWithIds.put(R.id.txtMiscDonorInitials, 12);
        sViewsWithIds.put(R.id.txtMiscLocalId, 13);
        sViewsWithIds.put(R.id.btnMiscPrintDonorIdBand, 14);
        sViewsWithIds.put(R.id.checkMiscDonorId, 15);
        sViewsWithIds.put(R.id.checkMiscDonorAbo, 16);
        sViewsWithIds.put(R.id.editMiscAbo, 17);
        sViewsWithIds.put(R.id.checkMiscDob, 18);
        sViewsWithIds.put(R.id.editMiscDob, 19);
        sViewsWithIds.put(R.id.checkMiscDonorInitials, 20);
        sViewsWithIds.put(R.id.editMiscDonorInitials, 21);
        sViewsWithIds.put(R.id.checkMiscLocalId, 22);
        sViewsWithIds.put(R.id.editMiscLocalId, 23);
        sViewsWithIds.put(R.id.checkMiscDonorHospital, 24);
        sViewsWithIds.put(R.id.editMiscDonorHospital, 25);
        sViewsWithIds.put(R.id.checkMiscDate, 26);
        sViewsWithIds.put(R.id.editMiscDate, 27);
        sViewsWithIds.put(R.id.checkMiscComments, 28);
        sViewsWithIds.put(R.id.editMiscComments, 29);
        sViewsWithIds.put(R.id.btnMiscPrintIdLabel, 30);
        sViewsWithIds.put(R.id.editMiscExtText, 31);
        sViewsWithIds.put(R.id.btnMiscPrintExtIdLabel, 32);
    }
    @NonNull
    public final Button btnMiscPrintDonorIdBand;
    @NonNull
    public final Button btnMiscPrintExtIdLabel;
    @NonNull
    public final Button btnMiscPrintIdLabel;
    @NonNull
    public final CheckBox checkMiscComments;
    @NonNull
    public final CheckBox checkMiscDate;
    @NonNull
    public final CheckBox checkMiscDob;
    @NonNull
    public final CheckBox checkMiscDonorAbo;
    @NonNull
    public final CheckBox checkMiscDonorHospital;
    @NonNull
    public final CheckBox checkMiscDonorId;
    @NonNull
    public final CheckBox checkMiscDonorInitials;
    @NonNull
    public final CheckBox checkMiscLocalId;
    @NonNull
    public final EditText editMiscAbo;
    @NonNull
    public final EditText editMiscComments;
    @NonNull
    public final EditText editMiscDate;
    @NonNull
    public final EditText editMiscDob;
    @NonNull
    public final EditText editMiscDonorHospital;
    @NonNull
    public final EditText editMiscDonorId;
    @NonNull
    public final EditText editMiscDonorInitials;
    @NonNull
    public final EditText editMiscExtText;
    @NonNull

    public final EditText editMiscLocalId;
    @Nullable
    public final CaseHeaderBinding header;
    @NonNull
    public final LinearLayout layoutIdentification;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull

    private final ImageView mboundView8;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView txtDonorIdBand;
    @NonNull

    public final TextView txtMiscAbo;
    @NonNull
    public final TextView txtMiscDob;
    @NonNull
    public final TextView txtMiscDonorInitials;
    @NonNull
    public final TextView txtMiscLocalId;

    /**
     * The case last passed to setTransNetCase; when it is null, every value bound from it in
     * executeBindings stays null.
     */
    @Nullable
    private CaseModel mTransNetCase;
    /**
     * Pending-change bits: 0x1 for the header, 0x2 for the case and 0x4 for a full invalidation.
     * Starting at -1 sets every bit until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public IdentificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; slot 0 is the header, which onFieldChange
        // handles.
        super(bindingComponent, root, 1);

        // Each cast below depends on these slot indexes matching the layout; a mismatch fails with
        // a ClassCastException or leaves a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);

        this.btnMiscPrintDonorIdBand = (Button) bindings[14];
        this.btnMiscPrintExtIdLabel = (Button) bindings[32];
        this.btnMiscPrintIdLabel = (Button) bindings[30];
        this.checkMiscComments = (CheckBox) bindings[28];
        this.checkMiscDate = (CheckBox) bindings[26];
        this.checkMiscDob = (CheckBox) bindings[18];
        this.checkMiscDonorAbo = (CheckBox) bindings[16];
        this.checkMiscDonorHospital = (CheckBox) bindings[24];
        this.checkMiscDonorId = (CheckBox) bindings[15];
        this.checkMiscDonorInitials = (CheckBox) bindings[20];
        this.checkMiscLocalId = (CheckBox) bindings[22];
        this.editMiscAbo = (EditText) bindings[17];
        this.editMiscComments = (EditText) bindings[29];
        this.editMiscDate = (EditText) bindings[27];
        this.editMiscDob = (EditText) bindings[19];
        this.editMiscDonorHospital = (EditText) bindings[25];
        this.editMiscDonorId = (EditText) bindings[3];
        // Clears the tag mapBindings used to locate this view, leaving the view's tag null.
        this.editMiscDonorId.setTag(null);
        this.editMiscDonorInitials = (EditText) bindings[21];
        this.editMiscExtText = (EditText) bindings[31];
        this.editMiscLocalId = (EditText) bindings[23];
        this.header = (CaseHeaderBinding) bindings[9];
        // Links the header as a child of this binding, so that rebinding and pending checks reach
        // it.
        setContainedBinding(this.header);
        this.layoutIdentification = (LinearLayout) bindings[1];
        this.layoutIdentification.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.txtDonorIdBand = (TextView) bindings[2];
        this.txtDonorIdBand.setTag(null);
        this.txtMiscAbo = (TextView) bindings[10];
        this.txtMiscDob = (TextView) bindings[11];
        this.txtMiscDonorInitials = (TextView) bindings[12];
        this.txtMiscLocalId = (TextView) bindings[13];



        // Stores this binding on the root view, so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Forces the first full bind, because the case bits are only set through here or through
        // setTransNetCase.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full bit 0x4 rather than OR-ing it in, which drops a pending 0x1. That
            // is harmless because the header is invalidated on the next line.
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or the header still has unbound changes.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 11 is the binding id of the transNetCase variable
        if (11 == variableId) {
            setTransNetCase((CaseModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before the 0x2 bit is set, so a rebind triggered by the bit always sees
     * the new case. notifyPropertyChanged(11) informs observers, and requestRebind schedules
     * executeBindings.
     */
    public void setTransNetCase(@Nullable CaseModel TransNetCase) {
        this.mTransNetCase = TransNetCase;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public CaseModel getTransNetCase() {
        return mTransNetCase;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((CaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, which lets the base class schedule a rebind.
     * Other field ids leave the flags unchanged.
     */
    private boolean onChangeHeader(CaseHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during the pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one case even if setTransNetCase runs
        // meanwhile.
        CaseModel transNetCase = mTransNetCase;
        FieldState dobFieldState = null;
        FieldState donorIdFieldState = null;
        String donorId = null;
        FieldState aboFieldState = null;
        FieldState localIdFieldState = null;
        FieldState donorInitialsFieldState = null;

        // The mask 0x6 means the case bit 0x2 or the full bit 0x4. For example, after
        // setTransNetCase the flags are 0x2, and 0x2 & 0x6 = 2, so the case is read. After a
        // header-only change the flags are 0x1, and 0x1 & 0x6 = 0, so these views are left as they
        // are.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null case, the text views get null text and the image views get null field
            // states.
            if (transNetCase != null) {
                aboFieldState = transNetCase.getFieldState(FieldType.ABO);
                donorInitialsFieldState = transNetCase.getFieldState(FieldType.DONOR_INITIALS);
                localIdFieldState = transNetCase.getFieldState(FieldType.LOCAL_ID);
                donorIdFieldState = transNetCase.getFieldState(FieldType.DONOR_ID);
                donorId = transNetCase.getDonorId();
                dobFieldState = transNetCase.getFieldState(FieldType.DOB);
            }
        }
        // The donor id goes to both the edit field and the band text. Image views 4 to 8 take the
        // states for donor id, ABO, DOB, initials and local id, in that order.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.editMiscDonorId, donorId);
                ValidationBindings.setValidationImage(this.mboundView4, donorIdFieldState);
                ValidationBindings.setValidationImage(this.mboundView5, aboFieldState);
                ValidationBindings.setValidationImage(this.mboundView6, dobFieldState);
                ValidationBindings.setValidationImage(this.mboundView7, donorInitialsFieldState);
                ValidationBindings.setValidationImage(this.mboundView8, localIdFieldState);

                TextViewBindingAdapter.setText(this.txtDonorIdBand, donorId);
        }
        // The header is rebound on every pass whatever bits were set; its own flags decide what it
        // updates.
        executeBindingsOn(header);
    }
    @NonNull
    public static IdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static IdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the identification layout, optionally attaching it to root, and
        // returns its binding.
        return (IdentificationBinding)DataBindingUtil.<IdentificationBinding>inflate(inflater, org.pelvenix.ett.app.R.layout.identification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IdentificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so that the root tag is checked.
        return bind(inflater.inflate(org.pelvenix.ett.app.R.layout.identification, null, false), bindingComponent);
    }
    @NonNull
    public static IdentificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IdentificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry the tag "layout/identification_0". Any other view,
        // including one with a null tag, throws instead of being bound as the wrong layout.
        if (!"layout/identification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IdentificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): transNetCase
        flag 2 (0x4L): null
    flag mapping end*/
}
