/*
 * Shows a dialog of label codes with two kinds of choice: a single pick among crowd labels
 * 103–106, and independent check boxes for 107–110. onCreate reads the starting codes from the
 * "labelList" argument. onCreateView then inflates the binding, styles the window, paints the
 * starting state and wires the listeners, in that order. The crowd pick is kept in crowdLabelCode,
 * with -1 meaning none, while the check boxes hold their own checked state. On confirm the list is
 * rebuilt from both, handed to the callback, and the dialog is dismissed.
 */
package com.ixverel.bhc.base.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixverel.bhc.base.R
import com.ixverel.bhc.base.databinding.BhcCmDialogLabelBinding
import com.ixverel.bhc.base.utils.BHCContextCompat
import com.ixverel.bhc.base.utils.BHCScreenUtils
import java.util.Objects

class BHCLabelDialog : DialogFragment() {
    /**
     * Holds the starting codes from the arguments, and on confirm the same field is cleared and
     * refilled as the result list.
     */
    private var labelList: ArrayList<String>? = null
    private lateinit var mBinding: BhcCmDialogLabelBinding
    /**
     * Set through setOnClickListener; if it is never set, confirm only dismisses the dialog.
     */
    private var onClickListener: OnClickListener? = null

    /** 人群标签 */
    private var crowdLabelCode = -1

    /**
     * Runs before onCreateView, so initView already sees the argument list; without arguments
     * labelList stays null and nothing is preselected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            labelList = it.getStringArrayList("labelList")
        }
    }

    /**
     * The binding must exist before setStyle, initView and initListener run, because all three
     * read mBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bhc_cm_dialog_label, container, false)
        setStyle()
        initView()
        initListener()
        return mBinding.root
    }

    private fun initView() {
        labelList?.apply {
            // An empty list returns early, and codes that match no branch below are ignored.
            if (size == 0) return
            // If the list holds more than one crowd code, crowdLabelCode ends as the last of them.
            forEach {
                when(it) {
                    "103" -> {
                        crowdLabelCode = 103
                        mBinding.tv103.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_selected)
                        mBinding.tv103.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff))
                    }
                    "104" -> {
                        crowdLabelCode = 104
                        mBinding.tv104.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_selected)
                        mBinding.tv104.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff))
                    }
                    "105" -> {
                        crowdLabelCode = 105
                        mBinding.tv105.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_selected)
                        mBinding.tv105.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff))
                    }
                    "106" -> {
                        crowdLabelCode = 106
                        mBinding.tv106.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_selected)
                        mBinding.tv106.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff))
                    }
                    "107" -> {
                        // The check box is set and painted directly; listeners are wired only
                        // after initView, so no click handler runs here.
                        mBinding.cb107.isChecked = true
                        setOtherLabelStatus(mBinding.cb107, true)
                    }
                    "108" -> {
                        mBinding.cb108.isChecked = true
                        setOtherLabelStatus(mBinding.cb108, true)
                    }
                    "109" -> {
                        mBinding.cb109.isChecked = true
                        setOtherLabelStatus(mBinding.cb109, true)
                    }
                    "110" -> {
                        mBinding.cb110.isChecked = true
                        setOtherLabelStatus(mBinding.cb110, true)
                    }
                }
            }
        }
    }

    private fun initListener() {
        // Each crowd tap repaints the other three as unselected and then toggles the tapped one.
        // For example, with crowdLabelCode 104, tapping tv104 again sets it back to -1.
        mBinding.tv103.setOnClickListener {
            setLabelUnselectStatus(mBinding.tv104)
            setLabelUnselectStatus(mBinding.tv105)
            setLabelUnselectStatus(mBinding.tv106)
            setCrowdLabelStatus(mBinding.tv103, 103)
        }

        mBinding.tv104.setOnClickListener {
            setLabelUnselectStatus(mBinding.tv103)
            setLabelUnselectStatus(mBinding.tv105)
            setLabelUnselectStatus(mBinding.tv106)
            setCrowdLabelStatus(mBinding.tv104, 104)
        }

        mBinding.tv105.setOnClickListener {
            setLabelUnselectStatus(mBinding.tv103)
            setLabelUnselectStatus(mBinding.tv104)
            setLabelUnselectStatus(mBinding.tv106)
            setCrowdLabelStatus(mBinding.tv105, 105)
        }

        mBinding.tv106.setOnClickListener {
            setLabelUnselectStatus(mBinding.tv103)
            setLabelUnselectStatus(mBinding.tv104)
            setLabelUnselectStatus(mBinding.tv105)
            setCrowdLabelStatus(mBinding.tv106, 106)
        }

        // 其它标签
        mBinding.cb107.setOnClickListener { setOtherLabelStatus(mBinding.cb107, mBinding.cb107.isChecked) }
        // A CheckBox has already toggled isChecked when its click listener runs, so these four
        // handlers paint the new state.
        mBinding.cb108.setOnClickListener { setOtherLabelStatus(mBinding.cb108, mBinding.cb108.isChecked) }
        mBinding.cb109.setOnClickListener { setOtherLabelStatus(mBinding.cb109, mBinding.cb109.isChecked) }
        mBinding.cb110.setOnClickListener { setOtherLabelStatus(mBinding.cb110, mBinding.cb110.isChecked) }

        // 重置条件
        mBinding.resetBtn.setOnClickListener { setAllLabelUnSelect() }

        // 确定
        mBinding.confirmBtn.setOnClickListener {
            // Makes sure a list exists when the dialog was opened without arguments, so the result
            // passed on is never null.
            labelList ?: run { labelList = arrayListOf() }
            labelList?.clear()
            crowdLabel()
            otherLabel()

            // The callback gets labelList itself. For example, crowd 105 with cb107 and cb110
            // checked gives ["105","107","110"].
            this.onClickListener?.callback(labelList)
            dismiss()
        }
    }

    /**
     * 重置所有标签为未选中状态
     */
    private fun setAllLabelUnSelect() {
        // Only the view stored in crowdLabelCode is repainted, because the crowd listeners leave
        // just that one shown as selected.
        when(crowdLabelCode) {
            103 -> {
                mBinding.tv103.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
                mBinding.tv103.setTextColor(BHCContextCompat.getColor(R.color.app_color))
            }
            104 -> {
                mBinding.tv104.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
                mBinding.tv104.setTextColor(BHCContextCompat.getColor(R.color.app_color))
            }
            105 -> {
                mBinding.tv105.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
                mBinding.tv105.setTextColor(BHCContextCompat.getColor(R.color.app_color))
            }
            106 -> {
                mBinding.tv106.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
                mBinding.tv106.setTextColor(BHCContextCompat.getColor(R.color.app_color))
            }
        }

        crowdLabelCode = -1

        val otherLabelViewGroup = mBinding.otherLabel
        val count = otherLabelViewGroup.childCount
        // Every child of otherLabel must be a CheckBox, or this cast throws.
        for (i in 0 until count) {
            val itemView = otherLabelViewGroup.getChildAt(i) as CheckBox
            setOtherLabelUnselectStatus(itemView)
        }
    }

    /**
     * 人群标签设置为未选中状态
     */
    private fun setLabelUnselectStatus(tv: TextView) {
        tv.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
        tv.setTextColor(BHCContextCompat.getColor(R.color.app_color))
    }

    /**
     * 其它标签设置为未选中状态
     */
    private fun setOtherLabelUnselectStatus(cb: CheckBox) {
        cb.isChecked = false
        cb.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
        cb.setTextColor(BHCContextCompat.getColor(R.color.app_color))
    }

    /**
     * 设置人群标签状态
     */
    private fun setCrowdLabelStatus(tv: TextView, labelCode: Int) {
        // Picking a new code selects it, and picking the current code again clears the pick to -1.
        if (crowdLabelCode != labelCode) {
            crowdLabelCode = labelCode
            tv.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_selected)
            tv.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff))
        } else {
            crowdLabelCode = -1
            tv.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
            tv.setTextColor(BHCContextCompat.getColor(R.color.app_color))
        }
    }

    /**
     * 设置其它标签状态
     */
    private fun setOtherLabelStatus(cb: CheckBox, isChecked: Boolean) {
        // Only paints the box; the caller has already set or read isChecked.
        if (isChecked) {
            cb.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_selected)
            cb.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff))
        } else {
            cb.background = BHCContextCompat.getDrawable(R.drawable.drawalbe_flow_tag_unselect)
            cb.setTextColor(BHCContextCompat.getColor(R.color.app_color))
        }
    }

    @SuppressLint("NewApi")
    private fun setStyle() {
        // Needs the fragment's dialog to exist when onCreateView runs; the !! throws otherwise.
        dialog!!.apply {
            this.window?.let {
                it.run {
                    requestWindowFeature(Window.FEATURE_NO_TITLE) // 使用不带Title的布局
                    Objects.requireNonNull(this@apply.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setCanceledOnTouchOutside(true)

                    this.decorView.setPadding(0, 0, 0, 0)//消除边距

                    val lp = attributes
                    // The dialog is 80% of the screen width, so a 1080-pixel screen gives 864, cut
                    // down by toInt.
                    lp.width = (BHCScreenUtils.getScreenWidth() * 0.8).toInt()
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.CENTER
                    attributes = lp
                }
            }
        }
    }

    /**
     * 人群标签参数传递
     */
    private fun crowdLabel() {
        // Adds nothing when no crowd label is picked, so the result can hold only other labels or
        // be empty.
        if (crowdLabelCode != -1) {
            labelList?.add(crowdLabelCode.toString())
        }
    }

    /**
     * 其它标签参数传递
     */
    private fun otherLabel() {
        val otherLabelViewGroup = mBinding.otherLabel
        val count = otherLabelViewGroup.childCount
        for (i in 0 until count) {
            val itemView = otherLabelViewGroup.getChildAt(i) as CheckBox
            if (itemView.isChecked) {
                // The code comes from the child's position plus 107, so the boxes must sit in the
                // order 107, 108, 109, 110; for example, the third child gives "109".
                labelList!!.add((i+107).toString())
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // show throws IllegalStateException, for instance once the host's state is saved; it is
        // caught here, and the dialog then just does not appear.
        try {
            show(fragmentManager, "BHCLabelDialog")
        } catch (e: IllegalStateException) {

        }
    }

    /**
     * Only calls the superclass; it adds no behavior of its own.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * callback gets the rebuilt list when the user confirms; it is not called when the dialog is
     * closed in any other way.
     */
    interface OnClickListener {
        fun callback(result: ArrayList<String>?)
    }
}
