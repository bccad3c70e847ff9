/*
 * Binds one blood draw section to a BloodDraw model held in mBloodDraw, with four text fields
 * bound both ways. setBloodDraw, or setVariable with id 1, stores the model, sets bit 0x1 and
 * schedules executeBindings. executeBindings copies site, type, comment, initials and the
 * formatted draw date and time into the EditTexts. On a full invalidation it also attaches
 * watchers to the site, type, comments and initials fields, whose listeners write edited text back
 * into the current model. The spinner, the culture row and the two buttons are public fields with
 * nothing bound to them.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelvenix.ett.app.R;

public class BloodDrawBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression take slots 7 to 10. Slots 1 to 6 hold the
        // bound EditTexts and slot 0 the root, which makes the eleven slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.culture_row, 7);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.draw_spinner, 8);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.add_new_draw, 9);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_draw, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageButton addNewDraw;
    @NonNull
    public final android.widget.LinearLayout cultureRow;
    @NonNull
    public final android.widget.EditText culturesSite;
    @NonNull
    public final android.widget.EditText culturesType;
    @NonNull
    public final android.widget.EditText drawComments;
    @NonNull
    public final android.widget.EditText drawDate;
    @NonNull
    public final android.widget.EditText drawInitials;
    @NonNull
    public final android.widget.Spinner drawSpinner;
    @NonNull
    public final android.widget.EditText drawTime;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button printDraw;
    // variables
    @Nullable
    private org.pelvenix.ett.app.domain.model.BloodDraw mBloodDraw;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener culturesSiteandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings installs on culturesSite, once for each
        // change to its text.
        @Override
        public void onChange() {
            // Inverse of bloodDraw.site
            //         is bloodDraw.setSite((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(culturesSite);
            // The model is read at call time, so an edit goes to whichever BloodDraw is current;
            // with no model set, the typed text is dropped.
            org.pelvenix.ett.app.domain.model.BloodDraw bloodDraw = mBloodDraw;
            // bloodDraw != null
            boolean bloodDrawJavaLangObjectNull = (bloodDraw) != (null);
            if (bloodDrawJavaLangObjectNull) {
                bloodDraw.setSite(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Handles the type field the same way, passing the full current text of culturesType to
     * setType.
     */
    private android.databinding.InverseBindingListener culturesTypeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bloodDraw.type
            //         is bloodDraw.setType((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(culturesType);
            org.pelvenix.ett.app.domain.model.BloodDraw bloodDraw = mBloodDraw;
            // bloodDraw != null
            boolean bloodDrawJavaLangObjectNull = (bloodDraw) != (null);
            if (bloodDrawJavaLangObjectNull) {
                bloodDraw.setType(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Passes the comments text to setComment, which is skipped while no model is set.
     */
    private android.databinding.InverseBindingListener drawCommentsandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bloodDraw.comment
            //         is bloodDraw.setComment((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(drawComments);
            org.pelvenix.ett.app.domain.model.BloodDraw bloodDraw = mBloodDraw;
            // bloodDraw != null
            boolean bloodDrawJavaLangObjectNull = (bloodDraw) != (null);
            if (bloodDrawJavaLangObjectNull) {
                bloodDraw.setComment(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Passes the initials text to setInitials, which is skipped while no model is set.
     */
    private android.databinding.InverseBindingListener drawInitialsandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bloodDraw.initials
            //         is bloodDraw.setInitials((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(drawInitials);
            org.pelvenix.ett.app.domain.model.BloodDraw bloodDraw = mBloodDraw;
            // bloodDraw != null
            boolean bloodDrawJavaLangObjectNull = (bloodDraw) != (null);
            if (bloodDrawJavaLangObjectNull) {
                bloodDraw.setInitials(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * -1L sets every bit, so both the model bit and the full-invalidation bit count as dirty until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BloodDrawBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields: the BloodDraw is never registered for change events, so changes
        // made directly on the model don't refresh the views until setBloodDraw or invalidateAll
        // runs again, and onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.addNewDraw = (android.widget.ImageButton) bindings[9];
        this.cultureRow = (android.widget.LinearLayout) bindings[7];
        this.culturesSite = (android.widget.EditText) bindings[6];
        this.culturesSite.setTag(null);
        this.culturesType = (android.widget.EditText) bindings[5];
        this.culturesType.setTag(null);
        this.drawComments = (android.widget.EditText) bindings[4];
        this.drawComments.setTag(null);
        this.drawDate = (android.widget.EditText) bindings[1];
        this.drawDate.setTag(null);
        this.drawInitials = (android.widget.EditText) bindings[3];
        this.drawInitials.setTag(null);
        this.drawSpinner = (android.widget.Spinner) bindings[8];
        this.drawTime = (android.widget.EditText) bindings[2];
        this.drawTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.printDraw = (android.widget.Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. It is assigned rather than ORed, which drops a
                // pending 0x1, but the 0x3 mask in executeBindings covers both bits anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so pending work means only a nonzero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of bloodDraw
        if (1 == variableId) {
            setBloodDraw((org.pelvenix.ett.app.domain.model.BloodDraw) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBloodDraw(@Nullable org.pelvenix.ett.app.domain.model.BloodDraw BloodDraw) {
        // The field is written before the bit is set, so the next pass sees the new model; only
        // 0x1 is set, which refreshes the texts but not the watchers.
        this.mBloodDraw = BloodDraw;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public org.pelvenix.ett.app.domain.model.BloodDraw getBloodDraw() {
        return mBloodDraw;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, so a set made during binding leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bloodDrawSite = null;
        java.lang.String drawTimeBloodDrawDrawUtcDateTimeStringObtainAsTimeStringAndroidTextStringDrawDoubleClickUtcTimeAndroidTextStringObtainAsTimeObtainAsTimeString = null;
        java.lang.String drawDateBloodDrawDrawUtcDateTimeStringObtainAsDateStringAndroidTextStringDrawDoubleClickUtcDateAndroidTextStringObtainAsDateObtainAsDateString = null;
        java.lang.String bloodDrawInitials = null;
        java.lang.String bloodDrawType = null;
        // The model is read once into a local, so one pass binds every value from the same
        // BloodDraw even if mBloodDraw is replaced in the meantime.
        org.pelvenix.ett.app.domain.model.BloodDraw bloodDraw = mBloodDraw;
        java.lang.String bloodDrawComment = null;
        java.util.Date bloodDrawDrawUtcDateTime = null;

        // Mask 0x3 covers a model change (0x1) and a full invalidation (0x2). For example, calling
        // setBloodDraw after the first bind leaves the flags at 0x1, so the texts are recomputed
        // but the 0x2 block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all strings and the date stay null, but the DTUtils helpers
                // are still called with null, so what the date and time fields show then depends
                // on those helpers.
                if (bloodDraw != null) {
                    // read bloodDraw.site
                    bloodDrawSite = bloodDraw.getSite();
                    // read bloodDraw.initials
                    bloodDrawInitials = bloodDraw.getInitials();
                    // read bloodDraw.type
                    bloodDrawType = bloodDraw.getType();
                    // read bloodDraw.comment
                    bloodDrawComment = bloodDraw.getComment();
                    // read bloodDraw.drawUtcDateTime
                    bloodDrawDrawUtcDateTime = bloodDraw.getDrawUtcDateTime();
                }

                // read DTUtils.convertDateToTimeString(bloodDraw.drawUtcDateTime)
                drawTimeBloodDrawDrawUtcDateTimeStringObtainAsTimeStringAndroidTextStringDrawDoubleClickUtcTimeAndroidTextStringObtainAsTimeObtainAsTimeString = org.pelvenix.ett.app.utils.DTUtils.convertDateToTimeString(bloodDrawDrawUtcDateTime);
                // read DTUtils.convertDateToString(bloodDraw.drawUtcDateTime)
                drawDateBloodDrawDrawUtcDateTimeStringObtainAsDateStringAndroidTextStringDrawDoubleClickUtcDateAndroidTextStringObtainAsDateObtainAsDateString = org.pelvenix.ett.app.utils.DTUtils.convertDateToString(bloodDrawDrawUtcDateTime);
        }
        // Texts are applied only after every value has been read, under the same mask as the read
        // step.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.culturesSite, bloodDrawSite);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.culturesType, bloodDrawType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawComments, bloodDrawComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawDate, drawDateBloodDrawDrawUtcDateTimeStringObtainAsDateStringAndroidTextStringDrawDoubleClickUtcDateAndroidTextStringObtainAsDateObtainAsDateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawInitials, bloodDrawInitials);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawTime, drawTimeBloodDrawDrawUtcDateTimeStringObtainAsTimeStringAndroidTextStringDrawDoubleClickUtcTimeAndroidTextStringObtainAsTimeObtainAsTimeString);
        }
        // Watchers are attached only on full invalidation, such as the one the constructor
        // triggers, and not on every model change. The before, on and after callbacks are null, so
        // only the inverse listener reacts. drawDate and drawTime get no watcher, so edits in them
        // do not reach the model.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.culturesSite, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, culturesSiteandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.culturesType, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, culturesTypeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.drawComments, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, drawCommentsandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.drawInitials, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, drawInitialsandroidTextAttrChanged);
        }
    }

    @NonNull
    public static BloodDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BloodDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the blood_draw layout through DataBindingUtil, which may attach the new view to
        // root.
        return (BloodDrawBinding) DataBindingUtil.inflate(inflater, R.layout.blood_draw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BloodDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BloodDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.blood_draw, null, false), bindingComponent);
    }

    @NonNull
    public static BloodDrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BloodDrawBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the blood_draw layout carries this tag; any other view throws, for
        // example the outer root of blood_and_culture.
        if (!"layout/blood_draw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BloodDrawBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bloodDraw
        flag 1 (0x2L): null
    flag mapping end*/
}
