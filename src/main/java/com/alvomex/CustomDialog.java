/*
 * Wraps a dialog around the given layout resource; the user cannot dismiss it, and its window
 * background is transparent.
 */
package com.alvomex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class CustomDialog extends Dialog 
{
	 public CustomDialog(Context context, int resource)
	 {
		  super(context);
		  setContentView(resource);
		  setCancelable(false);
		  getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
	 }
}
