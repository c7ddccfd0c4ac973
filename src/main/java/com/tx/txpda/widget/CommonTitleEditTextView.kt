/*
 * A labelled form field that reads its XML attributes once in init and then runs as either a
 * free-text editor (EDIT) or a read-only selection text (TEXT). contentType is fixed after init
 * and picks which child view every later call touches (getContent, setContent, setHint and the
 * listener setters); any other value only logs an error. In TEXT mode, showHint is both the prompt
 * and the marker for an empty value: clearing writes it back as the text, and getContent treats
 * text equal to it as empty. isEmptyOrZero builds on getContent to validate the field and show a
 * toast.
 */
package com.tx.txpda.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.databinding.LayoutCommonTitleEditTextViewBinding
import com.seltavan.baselib.utils.log.LogUtil

@SuppressLint("CustomViewStyleable")
class CommonTitleEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // View Binding绑定
    private val binding: LayoutCommonTitleEditTextViewBinding

    /**
     * Used both as the title text and as the suffix of the generated hint and toast messages.
     */
    private var editTitleAndHint = ""
    private var isRequired = true
    /**
     * Assigned only in init once contentType is known; for an unknown type it stays empty, so
     * showEmptyToast and isEmptyOrZero would toast an empty string.
     */
    private var showHint = ""

    // 默认文本或者多行文本
    private var contentInputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    /**
     * Only decides whether showHint is applied as the view's hint; showHint itself is built either
     * way and still drives toasts and TEXT-mode emptiness.
     */
    private var isShowHint = true
    private var selectTitle = ""
    private var onClearClickListener: OnClearClickListener? = null

    /**
     * 0代表输入框，1代表选择框
     */
    private var contentType: Int = EDIT

    companion object {
        private const val TAG = "CommonTitleEditTextView"
        private const val EDIT: Int = 0
        private const val TEXT: Int = 1
    }



    interface OnSelectTextClickListener{
        fun onClick()
    }

    interface OnClearClickListener{
        fun onClear()
    }

    interface OnTextChangeListener{
        fun onTextChange(text: String)
    }


    init {
        // 获取自定义属性值
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleEditTextView)

        editTitleAndHint = typedArray.getString(R.styleable.CommonTitleEditTextView_editTitleAndHint) ?: ""
        selectTitle = typedArray.getString(R.styleable.CommonTitleEditTextView_selectTitle) ?: ""
        // The default 0 equals EDIT; any value other than 0 or 1 leaves edit and text visibility
        // as the layout defines it.
        contentType = typedArray.getInt(R.styleable.CommonTitleEditTextView_contentType, 0)
        isShowHint = typedArray.getBoolean(R.styleable.CommonTitleEditTextView_isShowHint, true)
        isRequired = typedArray.getBoolean(R.styleable.CommonTitleEditTextView_isRequired, true)
        // Overrides the multi-line text default above, but is applied only in EDIT mode.
        contentInputType = typedArray.getInt(R.styleable.CommonTitleEditTextView_contentInputType, contentInputType)

        //做完一系列操作后抿抿嘴将typedArray释放
        typedArray.recycle()

        // 创建binding对象
        LogUtil.debug(TAG, "init: title=$editTitleAndHint, contentType=${contentType}")
        // attachToRoot true adds the layout's views directly into this LinearLayout; binding must
        // be assigned before any of the view setup below.
        binding = LayoutCommonTitleEditTextViewBinding.inflate(LayoutInflater.from(context), this, true)
        // 设置标题
        binding.tvTitle.text = editTitleAndHint

        // 设置隐藏提醒
        binding.tvRequired.isVisible = isRequired

        // 是否需要显示选择框的文本
        if (selectTitle.isEmpty()) {
            binding.tvSelect.isVisible = false
        } else {
            binding.tvSelect.isVisible = true
            binding.tvSelect.text = selectTitle
        }

        // 设置类型
        when (contentType) {
            EDIT -> {
                binding.edit.isVisible = true
                binding.text.isVisible = false

                // 设置输入类型
                binding.edit.inputType = contentInputType

                // 设置hint
                showHint = "请输入${editTitleAndHint}"
                // 是否显示hint
                if (isShowHint) {
                    binding.edit.hint = showHint
                }

                // 添加焦点变化监听
                binding.edit.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        // 有焦点显示清空按钮
                        binding.ivClose.isVisible = true
                    } else {
                        // 无焦点隐藏清空按钮
                        binding.ivClose.isVisible = false
                    }
                }

                // Setting null empties the editor; in EDIT mode the clear button's visibility
                // follows focus only, not whether there is text, and onClearClickListener is not
                // called.
                binding.ivClose.setOnClickListener {
                    binding.edit.text = null
                }
            }
            TEXT -> {
                binding.edit.isVisible = false
                binding.text.isVisible = true

                // 设置hint
                showHint = "请选择${editTitleAndHint}"
                // 是否显示hint
                if (isShowHint) {
                    binding.text.hint = showHint
                }

                // 添加输入框变化监听
                binding.text.addTextChangedListener(object: TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The clear button hides only when the text equals showHint, for example
                        // after ivClose resets it; any other value, even an empty string, shows
                        // it.
                        if (binding.text.text.toString() != showHint) {
                            // 显示清空按钮
                            binding.ivClose.isVisible = true
                        } else {
                            // 隐藏清空按钮
                            binding.ivClose.isVisible = false
                        }
                    }
                })

                binding.ivClose.setOnClickListener {
                    // Writes showHint as real text rather than as a hint, which is what lets
                    // getContent and the watcher above recognise the cleared state.
                    binding.text.text = showHint
                    onClearClickListener?.onClear()
                }

            }

            else -> {

            }
        }
    }


    /**
     * 获取内容
     *
     * 如果是数字6.可以变为6
     * 如果是数字.6.可以变为0.6
     */
    fun getContent(isFilterUnit: Boolean = false): String {
        // Reads from whichever child view contentType selected in init.
        var content = when (contentType) {
            EDIT -> {
                binding.edit.text.toString()
            }

            TEXT -> {
                // After a clear, the text equals showHint, so this yields "" instead of the
                // prompt.
                binding.text.text.toString().takeIf { it != showHint } ?: ""
            }

            else -> {
                ""
            }
        }

        // 是否格式化
        if (isFilterUnit && !content.isNullOrEmpty() && content.contains(".")) {
            // Example traces: ".6" becomes "0.6", "6." becomes "6", and "." becomes "0." and then
            // "0". Only a leading or trailing dot is touched, so "1.2.3" is returned unchanged.
            if (content.first() == '.') {
                // 如果是 . 开头的，在前面添0
                content = "0$content"
            }

            if (content.last() == '.') {
                // 如果是 . 结尾的，去掉 . 符号
                content = content.removeSuffix(".")
            }
        }
        return content
    }

    fun isEmptyOrZero(): Boolean {
        // Formatting is on, so "." reaches the zero check as "0" and "6." parses as 6.
        val content = getContent(true)
        if (content.isEmpty()) {
            ToastUtils.show(showHint)
            return true
        }

        try {
            // Non-numeric content makes toFloat throw; the catch then returns false with no toast.
            val isZero = content.toFloat() == 0f
            if (isZero){
                ToastUtils.show("$editTitleAndHint" + "须大于0")
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * 添加关闭按钮点击事件监听器
     * @param listener
     * 选择框点击关闭按钮时，内容会被重置为提示文字，并且会调用onClear方法
     */
    fun setClearClickListener(listener: OnClearClickListener) {

        // Called only by the TEXT-mode clear handler, after the text has been reset to showHint.
        this.onClearClickListener = listener
    }

    fun setContent(content: String?) {
        LogUtil.debug(TAG, "setContent: content=$content")
        when (contentType) {
            EDIT -> {
                // setText fires any watchers added through setOnTextChangeListener.
                binding.edit.setText(content)
                if (binding.edit.isFocused) {
                    // Moves the cursor to the end only while focused; null content gives position
                    // 0.
                    binding.edit.setSelection(content?.length ?: 0)
                }
            }

            TEXT -> {
                // Passing showHint makes getContent return "" and hides the clear button; null or
                // "" sets empty text, which shows the clear button because it differs from
                // showHint.
                binding.text.text = content
            }

            else -> {
                LogUtil.error(TAG, "setContent: contentType is invalid")
            }
        }


    }

    fun setContentClickListener(onClickListener: OnClickListener){
        when (contentType) {
            EDIT -> {
                binding.edit.setOnClickListener(onClickListener)
            }

            TEXT -> {
                binding.text.setOnClickListener(onClickListener)
            }

            else -> {

                LogUtil.error(TAG, "setContentClickListener: contentType is invalid")
            }
        }

    }

    /**
     * Changes only the displayed hint; showHint, which toasts and TEXT-mode emptiness rely on,
     * keeps its init value.
     */
    fun setHint(hint: String?) {
        when (contentType) {
            EDIT -> {
                binding.edit.hint = hint
            }

            TEXT -> {
                binding.text.hint = hint
            }

            else -> {

                LogUtil.error(TAG, "setContent: contentType is invalid")
            }
        }
    }

    fun setOnSelectTextClickListener(listener: OnSelectTextClickListener){
        // tvSelect is hidden in init when selectTitle is empty, so this click can only happen when
        // a select title was given.
        binding.tvSelect.setOnClickListener { listener.onClick() }
    }

    fun setOnTextChangeListener(onTextChangeListener: OnTextChangeListener){
        when(contentType){
            EDIT -> {
                // Each call adds another watcher rather than replacing one; in TEXT mode the
                // reported string is showHint itself after a clear, unlike getContent.
                binding.edit.doAfterTextChanged {
                    onTextChangeListener.onTextChange(it.toString())
                }
            }
            TEXT -> {
                binding.text.doAfterTextChanged {
                    onTextChangeListener.onTextChange(it.toString())
                }
            }
            else -> {
                LogUtil.error(TAG, "getContent: contentType is invalid")
            }
        }
    }

    fun setRequired(required: Boolean) {
        isRequired = required
        // Updates both the stored flag and the marker's visibility, since init only applied the
        // XML value.
        binding.tvRequired.isVisible = isRequired
    }

    fun showEmptyToast(){
        // Shows the mode-specific prompt built in init, the same message isEmptyOrZero shows for
        // empty content.
        ToastUtils.show(showHint)
    }
}
