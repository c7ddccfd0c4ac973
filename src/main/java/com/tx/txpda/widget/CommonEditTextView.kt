/*
 * Builds a titled input row whose content is either an editable field or a read-only text, chosen
 * by the isEdit flag. It also has an optional scan icon and a clear button. Attributes are read in
 * the constructor, and init() then wires visibility, the hint, an input filter and the listeners.
 * Enter-key submits are trimmed, checked for emptiness, debounced and uppercased before they reach
 * OnViewListener.onSearchClick. Text changes go to onContentChange, and taps on the scan icon go
 * to onScanClick.
 */
package com.tx.txpda.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.databinding.LayoutCommonEditTextViewBinding
import com.tx.txpda.manager.helper.HandlerHelper
import com.seltavan.baselib.helper.KeyBoardUtils
import java.util.Locale

/**
 * 常用的Edit封装
 */
class CommonEditTextView : FrameLayout {

    interface OnViewListener {
        fun onSearchClick(content: String) {}
        fun onContentChange(text: String) {}
        fun onScanClick(){}
    }

    /**
     * Prefix for the hint and the empty-content toast; init() swaps it for contentInputStart when
     * the scan icon is hidden.
     */
    private var contentStart = "扫描或输入"
    private var contentInputStart = "输入"

    private var onViewListener: OnViewListener? = null

    fun setOnViewListener(listener: OnViewListener?) {
        onViewListener = listener
    }

    var contentTitle: String = ""
    private var isEdit: Boolean = true
    private var isShowIcon: Boolean = true
    private  var binding: LayoutCommonEditTextViewBinding = LayoutCommonEditTextViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var hintContent: String = ""
    private var inputTextType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    /**
     * Debounce window in milliseconds for Enter submits; see lastSearchTime.
     */
    private var timeUnit: Long = 500

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Property initializers, including the binding inflation, run before this body, so init()
        // can use the views. Only this constructor calls init(); a view built with the
        // one-argument constructor keeps the layout defaults and gets no listeners.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEditTextView)
        contentTitle = typedArray.getString(R.styleable.CommonEditTextView_commonTitle) ?: ""
        isEdit = typedArray.getBoolean(R.styleable.CommonEditTextView_isEdit, isEdit)
        isShowIcon =
            typedArray.getBoolean(R.styleable.CommonEditTextView_commonIcon, isShowIcon)
        inputTextType =
            typedArray.getInt(R.styleable.CommonEditTextView_commonInputType, inputTextType)

        typedArray.recycle()

        init()
    }

    private fun init() {
        binding.let { v ->
            v.commonText.visibility =
                if (isEdit.not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            v.commonEdit.visibility =
                if (isEdit) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            v.commonEditScan.visibility =
                if (isShowIcon) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // This runs only once, here, so later setIsEdit calls do not change the hint prefix.
            contentStart = if (isShowIcon) contentStart else contentInputStart
            v.commonTitle.text = contentTitle
            // Built here and in setHintTitle. Empty-content toasts reuse it.
            hintContent = "$contentStart$contentTitle"
            v.commonEdit.hint = hintContent
            v.commonEdit.inputType = inputTextType

            // Returning a string replaces the inserted text, and returning null keeps it. For
            // example, a pasted "AB C\n" becomes "ABC", because the newline branch also strips
            // spaces.
            val filter = InputFilter { source, _, _, _, _, _ ->
                if (source.toString().contains("\n")) {   // 禁止输入回车
                    return@InputFilter source.toString().replace("\n", "").replace(" ", "")
                }
                if (source.toString().contains(" ")) {  // 禁止输入空格
                    return@InputFilter source.toString().replace(" ", "")
                }
                null
            }
            v.commonEdit.filters = arrayOf(filter)

            // Only a non-null KeyEvent with KEYCODE_ENTER is handled, as from a hardware key or
            // scanner. IME actions without an event return false, so the default handling applies.
            v.commonEdit.setOnEditorActionListener { _, _, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // An Enter within 500 ms of the last accepted submit is consumed and ignored.
                    // For example, with lastSearchTime at 1000, a press at 1400 is dropped and a
                    // press at 1501 goes through.
                    if (System.currentTimeMillis() - lastSearchTime <= timeUnit) {
                        return@setOnEditorActionListener true
                    }
                    val content = v.commonEdit.text.toString().trim()
                    if (content.isEmpty()) {
                        ToastUtils.show("请${hintContent}")
                        return@setOnEditorActionListener true
                    }
                    KeyBoardUtils.closeKeyBord(v.commonEdit, context)
                    // The time is recorded only for accepted submits, so empty or debounced
                    // presses do not restart the window.
                    lastSearchTime = System.currentTimeMillis()
                    // The content passed on is trimmed and uppercased, so "ab12 " arrives as
                    // "AB12".
                    onViewListener?.onSearchClick(content.uppercase(Locale.ROOT))
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            v.commonEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // This fires on every change, including setText and the clear button. The delete
                // icon appears only when the trimmed text is non-empty.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val content = v.commonEdit.text.toString().trim()
                    v.commonEditDelete.visibility = if (content.isNotEmpty()) VISIBLE else GONE
                    onViewListener?.onContentChange(content)
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            v.commonEditDelete.setOnClickListener {
                //清除全部
                v.commonEdit.setText("")
            }

            v.commonEditScan.setOnClickListener{
                onViewListener?.onScanClick()
            }
        }
    }

    fun clear() {
        if (isEdit) {
            binding.commonEdit.setText("")
        } else {
            binding.commonText.text = ""
        }
    }

    /**
     * Read and written only by the Enter handler in init().
     */
    private var lastSearchTime = 0L

    /**
     * After 300 ms, focuses the field and closes the soft keyboard, so input arrives with focus
     * set but the keyboard hidden.
     */
    fun getFocused() {
        HandlerHelper.postDelayed({
            binding.commonEdit.requestFocus()
            context?.let {
                KeyBoardUtils.closeKeyBord(binding.commonEdit, it)
            }
        }, 300)
    }

    /**
     * Property form of getText()/setText(); both forms are used by callers.
     */
    var text: String
        @JvmName("text") get() = getText()
        @JvmName("text") set(value) = setText(value)

    fun getText(): String {
        return if (isEdit) {
            binding.commonEdit.text.toString()
        } else {
            binding.commonText.text.toString()
        }
    }

    /**
     * The edit branch passes the original content to the EditText, whose input filter also runs on
     * setText. The read-only branch shows the copy with spaces removed.
     */
    fun setText(content: String) {
        var commonText = content
        if (commonText.contains(" ")) {  // 过滤掉空格
            commonText = commonText.replace(" ", "")
        }
        if (isEdit) {
            binding.commonEdit.setText(content)
            // The cursor moves to the end only when the field already has focus.
            if (binding.commonEdit.isFocused){
                binding.commonEdit.setSelection(binding.commonEdit.text.length)
            }
        } else {
            binding.commonText.text = commonText
        }
    }

    /**
     * This keeps the prefix chosen in init(), so the toast from showContentIsEmpty follows the new
     * title.
     */
    fun setHintTitle(title: String) {
        hintContent = "$contentStart$title"
        binding.commonEdit.hint = hintContent
        binding.commonTitle.text = title
    }

    /**
     * Updates only visibility; the hint and the listeners stay as init() set them.
     */
    fun setIsEdit(editEnable: Boolean, iconEnable: Boolean) {
        isEdit = editEnable
        isShowIcon = iconEnable
        binding.commonText.visibility =
            if (isEdit.not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.commonEdit.visibility =
            if (isEdit) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.commonEditScan.visibility =
            if (isShowIcon.not()){
                View.GONE
            } else {
               View.VISIBLE
            }
    }

    fun showContentIsEmpty() {
        ToastUtils.show("请$hintContent")
    }

}
