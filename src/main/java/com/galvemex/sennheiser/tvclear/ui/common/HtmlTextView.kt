/*
 * Renders any text set on it as HTML, because every setText call, including text from XML, passes
 * through the override below.
 */
package com.galvemex.sennheiser.tvclear.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import html.HtmlParser

/**
 * Custom TextView to support rendering html formatted strings
 */
class HtmlTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * Null passes through unchanged, while other text is flattened with toString, dropping any
     * spans, before HtmlParser.parse.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.let { HtmlParser.parse(it.toString()) } ?: text, type)
    }
}
