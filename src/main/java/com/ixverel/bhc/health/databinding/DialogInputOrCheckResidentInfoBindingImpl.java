/*
 * Keeps the resident dialog's views in step with its three variables in both directions and routes
 * its button clicks. Setters store a variable, set its dirty bit and request a rebind;
 * executeBindings later snapshots and clears the bits under the lock and runs only the blocks
 * whose mask matches, writing bean fields into the inputs and isInputInfo into visibilities. Text
 * watchers installed on the full-refresh pass copy each edit back into the current bean, and three
 * click listeners forward by source id to the dialog object read at click time. The bean's fields
 * are not observed, so changes made to them directly appear only after the bean is set again.
 */
package com.ixverel.bhc.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.BR;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.nucleic.CheckOrInputResidentInfoDialog;

public class DialogInputOrCheckResidentInfoBindingImpl extends DialogInputOrCheckResidentInfoBinding implements com.ixverel.bhc.health.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_dialog_resident_title, 10);
    sViewsWithIds.put(R.id.tv_dialog_resident_tips, 11);
    sViewsWithIds.put(R.id.tv_dialog_resident_name, 12);
    sViewsWithIds.put(R.id.line_dialog_resident_name, 13);
    sViewsWithIds.put(R.id.tv_dialog_resident_mobile, 14);
    sViewsWithIds.put(R.id.line_dialog_resident_mobile, 15);
    sViewsWithIds.put(R.id.tv_dialog_resident_certificate, 16);
    sViewsWithIds.put(R.id.line_dialog_resident_certificate, 17);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Created once in the constructor with source ids 2, 3 and 1; each calls back into
   * _internalCallbackOnClick with its own id.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener etDialogResidentCertificateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Runs on every text change of the certificate input and stores the text in
      // residentCardNumber of the bean held at that moment; with no bean set the edit is kept only
      // in the view.
      @Override
      public void onChange() {
          // Inverse of detectionResidentBean.residentCardNumber
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDialogResidentCertificate);
          // localize variables for thread safety
          // detectionResidentBean
          com.ixverel.bhc.health.bean.DetectionResidentBean detectionResidentBean = mDetectionResidentBean;
          // detectionResidentBean != null
          boolean detectionResidentBeanJavaLangObjectNull = false;

          detectionResidentBeanJavaLangObjectNull = (detectionResidentBean) != (null);
          if (detectionResidentBeanJavaLangObjectNull) {
              detectionResidentBean.residentCardNumber = callbackArg_0;
          }
      }
  };
  private androidx.databinding.InverseBindingListener etDialogResidentMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Same pattern for the mobile input, writing into residentMobile.
      @Override
      public void onChange() {
          // Inverse of detectionResidentBean.residentMobile
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDialogResidentMobile);
          // localize variables for thread safety
          // detectionResidentBean
          com.ixverel.bhc.health.bean.DetectionResidentBean detectionResidentBean = mDetectionResidentBean;
          // detectionResidentBean != null
          boolean detectionResidentBeanJavaLangObjectNull = false;

          detectionResidentBeanJavaLangObjectNull = (detectionResidentBean) != (null);
          if (detectionResidentBeanJavaLangObjectNull) {
              detectionResidentBean.residentMobile = callbackArg_0;
          }
      }
  };
  private androidx.databinding.InverseBindingListener etDialogResidentNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      // Same pattern for the name input, writing into residentName.
      @Override
      public void onChange() {
          // Inverse of detectionResidentBean.residentName
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDialogResidentName);
          // localize variables for thread safety
          // detectionResidentBean
          com.ixverel.bhc.health.bean.DetectionResidentBean detectionResidentBean = mDetectionResidentBean;
          // detectionResidentBean != null
          boolean detectionResidentBeanJavaLangObjectNull = false;

          detectionResidentBeanJavaLangObjectNull = (detectionResidentBean) != (null);
          if (detectionResidentBeanJavaLangObjectNull) {
              detectionResidentBean.residentName = callbackArg_0;
          }
      }
  };

  public DialogInputOrCheckResidentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eighteen slots: the root, the nine bound views and the eight views from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private DialogInputOrCheckResidentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order pairs each input with its star: name 2 and 1, mobile 4 and 3, certificate 6 and
    // 5; Sure is 7, Cancel 8 and CancelToScan 9.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the tags that identified these views' slots now that they are mapped.
    this.etDialogResidentCertificate.setTag(null);
    this.etDialogResidentMobile.setTag(null);
    this.etDialogResidentName.setTag(null);
    this.imgDialogResidentCertificateStar.setTag(null);
    this.imgDialogResidentMobileStar.setTag(null);
    this.imgDialogResidentNameStar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDialogResidentInfoCancel.setTag(null);
    this.tvDialogResidentInfoCancelToScan.setTag(null);
    this.tvDialogResidentInfoSure.setTag(null);
    // Associates this binding with the root view.
    setRootTag(root);
    // listeners
    mCallback2 = new com.ixverel.bhc.health.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.ixverel.bhc.health.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.ixverel.bhc.health.generated.callback.OnClickListener(this, 1);
    // Runs last so the first pass finds the listeners created above; it sets only bit 0x8, which
    // lies inside all three masks tested in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 belongs to no variable; it alone installs watchers and click listeners, and it
        // sits inside masks 0xa and 0xc so a full refresh also redraws visibilities and texts.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Dispatches by variable id to the typed setter and returns false for any id this layout
      // does not declare; a matching id with a value of the wrong type throws ClassCastException
      // at the cast.
      if (BR.checkOrInputResidentInfoDialog == variableId) {
          setCheckOrInputResidentInfoDialog((CheckOrInputResidentInfoDialog) variable);
      }
      else if (BR.isInputInfo == variableId) {
          setIsInputInfo((Boolean) variable);
      }
      else if (BR.detectionResidentBean == variableId) {
          setDetectionResidentBean((com.ixverel.bhc.health.bean.DetectionResidentBean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setCheckOrInputResidentInfoDialog(@Nullable CheckOrInputResidentInfoDialog CheckOrInputResidentInfoDialog) {
    this.mCheckOrInputResidentInfoDialog = CheckOrInputResidentInfoDialog;
    // Set under the same lock executeBindings uses to read and clear, so a change made during a
    // pass is kept for the next one.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Bit 0x1 matches no block in executeBindings, so setting the dialog redraws nothing; the
    // click handlers read the field when a click arrives.
    notifyPropertyChanged(BR.checkOrInputResidentInfoDialog);
    super.requestRebind();
  }
  @Override
  public void setIsInputInfo(@Nullable Boolean IsInputInfo) {
    this.mIsInputInfo = IsInputInfo;
    synchronized(this) {
        // 0x2 lies inside mask 0xa, so the next pass recomputes every visibility.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isInputInfo);
    super.requestRebind();
  }
  @Override
  public void setDetectionResidentBean(@Nullable com.ixverel.bhc.health.bean.DetectionResidentBean DetectionResidentBean) {
    this.mDetectionResidentBean = DetectionResidentBean;
    synchronized(this) {
        // 0x4 lies inside mask 0xc, so the next pass reloads all three inputs from the new bean; a
        // null bean passes null text to each.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.detectionResidentBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // After this reset, a setter that runs sets fresh bits and its own rebind request applies
        // them on a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // checkOrInputResidentInfoDialog
    CheckOrInputResidentInfoDialog checkOrInputResidentInfoDialog = mCheckOrInputResidentInfoDialog;
    // isInputInfo
    java.lang.Boolean isInputInfo = mIsInputInfo;
    // detectionResidentBean
    com.ixverel.bhc.health.bean.DetectionResidentBean detectionResidentBean = mDetectionResidentBean;
    // detectionResidentBean != null
    boolean detectionResidentBeanJavaLangObjectNull = false;
    // isInputInfo
    boolean isInputInfoBoolean = false;
    // Defaults only matter when a block is skipped, and each value is read only under the same
    // mask that computes it, so a default never reaches a view.
    int isInputInfoViewVISIBLEViewGONE = 0;
    int isInputInfoViewGONEViewVISIBLE = 0;
    java.lang.String detectionResidentBeanResidentName = null;
    java.lang.String detectionResidentBeanResidentMobile = null;
    java.lang.String detectionResidentBeanResidentCardNumber = null;

    // Mask 0xa is isInputInfo (0x2) or full refresh (0x8); safeUnbox turns null into false.
    // Example: true makes the stars and Cancel VISIBLE and CancelToScan GONE, while false or null
    // gives the reverse.
    if ((dirtyFlags & 0xaL) != 0) {

        // isInputInfo
        isInputInfoBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isInputInfo);
        if((dirtyFlags & 0xaL) != 0) {
            if(isInputInfoBoolean) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }

        // isInputInfo ? View.VISIBLE : View.GONE
        isInputInfoViewVISIBLEViewGONE = ((isInputInfoBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // isInputInfo ? View.GONE : View.VISIBLE
        isInputInfoViewGONEViewVISIBLE = ((isInputInfoBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Mask 0xc is the bean bit (0x4) or full refresh (0x8); with a null bean the three strings
    // stay null.
    if ((dirtyFlags & 0xcL) != 0) {

            // detectionResidentBean != null
            detectionResidentBeanJavaLangObjectNull = (detectionResidentBean) != (null);
        if (detectionResidentBeanJavaLangObjectNull) {
            detectionResidentBeanResidentName = detectionResidentBean.residentName;
            detectionResidentBeanResidentMobile = detectionResidentBean.residentMobile;
            detectionResidentBeanResidentCardNumber = detectionResidentBean.residentCardNumber;
        }
    }
    // On the first pass the texts are set before the watchers exist, so loading the bean does not
    // call the inverse listeners; on later passes the attached watchers write any changed text
    // back into the same bean fields.
    if ((dirtyFlags & 0xcL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDialogResidentCertificate, detectionResidentBeanResidentCardNumber);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDialogResidentMobile, detectionResidentBeanResidentMobile);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDialogResidentName, detectionResidentBeanResidentName);
    }
    // Setters never set 0x8, so watchers and click listeners are attached once per invalidateAll
    // rather than on every rebind.
    if ((dirtyFlags & 0x8L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDialogResidentCertificate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDialogResidentCertificateandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDialogResidentMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDialogResidentMobileandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDialogResidentName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDialogResidentNameandroidTextAttrChanged);
        this.tvDialogResidentInfoCancel.setOnClickListener(mCallback2);
        this.tvDialogResidentInfoCancelToScan.setOnClickListener(mCallback3);
        this.tvDialogResidentInfoSure.setOnClickListener(mCallback1);
    }
    // The stars and Cancel share one visibility, and CancelToScan always takes the opposite value.
    if ((dirtyFlags & 0xaL) != 0) {
        this.imgDialogResidentCertificateStar.setVisibility(isInputInfoViewVISIBLEViewGONE);
        this.imgDialogResidentMobileStar.setVisibility(isInputInfoViewVISIBLEViewGONE);
        this.imgDialogResidentNameStar.setVisibility(isInputInfoViewVISIBLEViewGONE);
        this.tvDialogResidentInfoCancel.setVisibility(isInputInfoViewVISIBLEViewGONE);
        this.tvDialogResidentInfoCancelToScan.setVisibility(isInputInfoViewGONEViewVISIBLE);
    }
  }
  /**
   * Source ids match the constructor: 1 is Sure calling onInputFinish, 2 is Cancel calling
   * onCancel, 3 is CancelToScan calling onCancelToScan. A click with no dialog set does nothing,
   * and any other id falls through the switch.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // checkOrInputResidentInfoDialog != null
        boolean checkOrInputResidentInfoDialogJavaLangObjectNull = false;
        // checkOrInputResidentInfoDialog
        CheckOrInputResidentInfoDialog checkOrInputResidentInfoDialog = mCheckOrInputResidentInfoDialog;


        checkOrInputResidentInfoDialogJavaLangObjectNull = (checkOrInputResidentInfoDialog) != (null);
        if (checkOrInputResidentInfoDialogJavaLangObjectNull) {
            checkOrInputResidentInfoDialog.onCancel();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // checkOrInputResidentInfoDialog != null
        boolean checkOrInputResidentInfoDialogJavaLangObjectNull = false;
        // checkOrInputResidentInfoDialog
        CheckOrInputResidentInfoDialog checkOrInputResidentInfoDialog = mCheckOrInputResidentInfoDialog;


        checkOrInputResidentInfoDialogJavaLangObjectNull = (checkOrInputResidentInfoDialog) != (null);
        if (checkOrInputResidentInfoDialogJavaLangObjectNull) {
            checkOrInputResidentInfoDialog.onCancelToScan();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // checkOrInputResidentInfoDialog != null
        boolean checkOrInputResidentInfoDialogJavaLangObjectNull = false;
        // checkOrInputResidentInfoDialog
        CheckOrInputResidentInfoDialog checkOrInputResidentInfoDialog = mCheckOrInputResidentInfoDialog;


        checkOrInputResidentInfoDialogJavaLangObjectNull = (checkOrInputResidentInfoDialog) != (null);
        if (checkOrInputResidentInfoDialogJavaLangObjectNull) {
            checkOrInputResidentInfoDialog.onInputFinish();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): checkOrInputResidentInfoDialog
      flag 1 (0x2L): isInputInfo
      flag 2 (0x4L): detectionResidentBean
      flag 3 (0x8L): null
      flags 4-7 (0x10L-0x80L): branches of isInputInfo
    flag mapping end*/
}
