/*
 * Binds auth form widgets to validation: check shows a Problem as the field error,
 * clearErrorOnEdit drops it on the next edit, value reads the text, and setLoading locks a button
 * during work.
 */
package com.bririno.parent.ui.auth

import android.text.Editable
import android.text.TextWatcher
import com.bririno.parent.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/** Shows the problem's message as the field error (or clears it); true when there is no problem. */
fun TextInputLayout.check(problem: AuthValidator.Problem?): Boolean {
    error = problem?.let { context.getString(it.message) }
    return problem == null
}

fun TextInputLayout.clearErrorOnEdit() {
    editText?.addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only assigns when an error is showing, so edits to an error-free field leave the
                // layout alone.
                if (error != null) {
                    error = null
                }
            }
        },
    )
}

/**
 * Yields an empty string when the layout has no edit text.
 */
val TextInputLayout.value: String
    get() = editText?.text?.toString().orEmpty()

fun MaterialButton.setLoading(loading: Boolean, idleText: Int) {
    isEnabled = !loading
    setText(if (loading) R.string.auth_processing else idleText)
}
