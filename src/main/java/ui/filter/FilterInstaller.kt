package ui.filter

import android.text.InputFilter
import android.widget.EditText
import ui.lengthfilter.AbstractVariableLengthFilter

abstract class FilterInstaller {

    /**
     * Removes [InputFilter.LengthFilter] and [AbstractVariableLengthFilter] from the [EditText] filters, and adds
     * [abstractVariableLengthFilter] to the end.
     */
    fun installFilter(editText: EditText, abstractVariableLengthFilter: AbstractVariableLengthFilter) {
        val filters = mutableListOf<InputFilter>()
        for (currentFilter in editText.filters) {
            // Any length limit already on the field is dropped, so only the new filter caps the
            // length; other filters keep their order.
            if (currentFilter is InputFilter.LengthFilter || currentFilter is AbstractVariableLengthFilter) {
                // Current filter should be removed
            } else {
                filters.add(currentFilter)
            }
        }
        // Appended last, so it receives text already changed by the earlier filters.
        filters.add(abstractVariableLengthFilter)
        editText.filters = filters.toTypedArray()
    }

}
