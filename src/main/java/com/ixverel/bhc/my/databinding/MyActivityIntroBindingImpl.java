/*
 * Binds a doctor-introduction screen's views to one MyIntro object. The constructor maps the
 * layout's views into a 15-slot array, clears their binding tags and calls invalidateAll, so the
 * first pass runs with nothing set. setMyIntro stores the object, marks bit 0x1 in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the same lock, turns
 * the object's fields into display strings, and writes every bound view whenever bit 0x1 or 0x2 is
 * set.
 */
package com.ixverel.bhc.my.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCDoctorLevelUtils;
import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityIntroBindingImpl extends MyActivityIntroBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The second argument is the slot in the bindings array where mapBindings puts the view
        // with that id; slots 0 to 8 hold the remaining bound views read in the constructor.
        sViewsWithIds.put(R.id.BHC_toolbar, 9);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 10);
        sViewsWithIds.put(R.id.my_flow_layout_name_and_uid, 11);
        sViewsWithIds.put(R.id.my_tv_intro, 12);
        sViewsWithIds.put(R.id.my_tv_specialty, 13);
        sViewsWithIds.put(R.id.my_tv_achieve, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public MyActivityIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 15-entry array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyActivityIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[9]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[10]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once it has been taken from the array.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.myIvAvatar.setTag(null);
        this.myTvDoctorName.setTag(null);
        this.myTvHospital.setTag(null);
        this.myTvLevelAndDept.setTag(null);
        this.myTvUidPlaceHolder.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then sets a dirty bit
        // so the first executeBindings pass fills the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. executeBindings tests the mask 0x3, so this bit
                // or the setMyIntro bit 0x1 rewrites all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the flags field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the myIntro id is accepted. Any other id returns false, and a value of the wrong
        // type for myIntro fails at the cast.
        if (BR.myIntro == variableId) {
            setMyIntro((com.ixverel.bhc.my.intro.MyIntro) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyIntro(@Nullable com.ixverel.bhc.my.intro.MyIntro MyIntro) {
        this.mMyIntro = MyIntro;
        synchronized(this) {
            // The bit is set under the lock so a concurrent executeBindings either sees it or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells any property listeners of the change, and requestRebind
        // schedules executeBindings instead of updating views here.
        notifyPropertyChanged(BR.myIntro);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. A setMyIntro call made
            // while binding runs marks a fresh pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.intro.MyIntro myIntro = mMyIntro;
        boolean textUtilsIsEmptyMyIntroIntro = false;
        boolean textUtilsIsEmptyMyIntroSpecialty = false;
        boolean textUtilsIsEmptyMyIntroAchieve = false;
        java.lang.String myIntroDoctorUid = null;
        java.lang.String myIntroIntro = null;
        int myIntroDoctorLevel = 0;
        java.lang.String myIntroDepartmentName = null;
        java.lang.String myIntroSpecialty = null;
        java.lang.String myIntroAchieve = null;
        java.lang.String myIntroDoctorName = null;
        java.lang.String myIntroAvatar = null;
        java.lang.String myIntroHospitalName = null;
        java.lang.String uidText = null;
        java.lang.String doctorNameText = null;
        java.lang.String levelAndDeptText = null;
        java.lang.String introText = null;
        java.lang.String specialtyText = null;
        java.lang.String achieveText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null MyIntro every local keeps its default: null strings and a doctor
                // level of 0.
                if (myIntro != null) {
                    myIntroDoctorUid = myIntro.doctorUid;
                    myIntroIntro = myIntro.intro;
                    myIntroDoctorLevel = myIntro.doctorLevel;
                    myIntroDepartmentName = myIntro.departmentName;
                    myIntroSpecialty = myIntro.specialty;
                    myIntroAchieve = myIntro.achieve;
                    myIntroDoctorName = myIntro.doctorName;
                    myIntroAvatar = myIntro.avatar;
                    myIntroHospitalName = myIntro.hospitalName;
                }
                // The uid line is a string resource used as a prefix with the uid appended
                // directly after it.
                uidText = myTvUidPlaceHolder.getResources().getString(R.string.my_elvonia_number) + myIntroDoctorUid;
                textUtilsIsEmptyMyIntroIntro = TextUtils.isEmpty(myIntroIntro);
                // The level label comes from the integer level and the root view's context. A
                // missing MyIntro still passes 0 here.
                java.lang.String levelText = BHCDoctorLevelUtils.getLevelByInt(getRoot().getContext(), myIntroDoctorLevel);
                textUtilsIsEmptyMyIntroSpecialty = TextUtils.isEmpty(myIntroSpecialty);
                textUtilsIsEmptyMyIntroAchieve = TextUtils.isEmpty(myIntroAchieve);
                // The name gets two trailing spaces. A name "X" shows as "X" followed by two
                // spaces.
                doctorNameText = myIntroDoctorName + "  ";
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= textUtilsIsEmptyMyIntroIntro ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= textUtilsIsEmptyMyIntroSpecialty ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= textUtilsIsEmptyMyIntroAchieve ? 0x80L : 0x40L;
            }
                // The level label and the department name are joined by two spaces. Level text "L"
                // and department "D" give "L  D".
                levelAndDeptText = (levelText + "  ") + myIntroDepartmentName;
        }
        // empty fields show the "not yet filled in" placeholder
        if ((dirtyFlags & 0x3L) != 0) {
                // TextUtils.isEmpty is true for null as well as for a zero-length string, so a
                // missing value also gets the placeholder.
                specialtyText = textUtilsIsEmptyMyIntroSpecialty ? mboundView7.getResources().getString(R.string.my_intro_not_yet_filled_in) : myIntroSpecialty;
                introText = textUtilsIsEmptyMyIntroIntro ? mboundView6.getResources().getString(R.string.my_intro_not_yet_filled_in) : myIntroIntro;
                achieveText = textUtilsIsEmptyMyIntroAchieve ? mboundView8.getResources().getString(R.string.my_intro_not_yet_filled_in) : myIntroAchieve;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, introText);
            TextViewBindingAdapter.setText(this.mboundView7, specialtyText);
            TextViewBindingAdapter.setText(this.mboundView8, achieveText);
            // The avatar URL goes to the project's circle-image adapter, with a default
            // doctor-avatar drawable passed as the last argument.
            GlideBindingAdapter.setCircleImageUrl(this.myIvAvatar, myIntroAvatar, 0.0F, getDrawableFromResource(myIvAvatar, R.drawable.bhc_icon_avatar_doctor_default_60));
            TextViewBindingAdapter.setText(this.myTvDoctorName, doctorNameText);
            // The hospital name is written as-is, with no placeholder when it is empty.
            TextViewBindingAdapter.setText(this.myTvHospital, myIntroHospitalName);
            TextViewBindingAdapter.setText(this.myTvLevelAndDept, levelAndDeptText);
            TextViewBindingAdapter.setText(this.myTvUidPlaceHolder, uidText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
