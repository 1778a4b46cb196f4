/*
 * Extension that sets a click listener forwarding the clicked view to the lambda.
 */
package unnamed

import android.view.View

/**
 * 点击回调
 */
fun View.setOnClick(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}
