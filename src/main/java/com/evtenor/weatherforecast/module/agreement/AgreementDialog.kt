/*
 * Shows a consent dialog that only its two buttons can close, since outside touches, cancelling
 * and the back key are all blocked. Agree stores true under "key_agreement_state", then reports
 * true to the optional listener. Cancel reports false and stores nothing. Both buttons dismiss the
 * dialog even if the host has already saved its state.
 */
package com.evtenor.weatherforecast.module.agreement

import android.graphics.Paint
import android.view.KeyEvent
import com.evtenor.weatherforecast.databinding.DialogAgreementBinding
import com.evtenor.weatherforecast.mvvm.v.BaseDialogFragment
import com.evtenor.weatherforecast.utils.SpUtils

class AgreementDialog(private var resultListener: ((Boolean) -> Unit)? = null) :
    BaseDialogFragment<DialogAgreementBinding>() {

    override fun DialogAgreementBinding.initView() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Returning true for KEYCODE_BACK consumes the key, so back cannot close the dialog, while
        // other keys pass through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        apply {
            tvPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG //画下划线
            tvPrivacyPolicy.setOnClickListener {
                AgreementActivity.launch(context)
            }

            tvAgree.setOnClickListener {
                // The flag is saved before the listener runs, so the listener already sees the
                // stored value.
                SpUtils.put("key_agreement_state", true)
                resultListener?.invoke(true)
                dismissAllowingStateLoss()
            }


            tvCancel.setOnClickListener {
                resultListener?.invoke(false)
                dismissAllowingStateLoss()

            }
        }

    }

}
