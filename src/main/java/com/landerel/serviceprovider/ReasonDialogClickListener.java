/*
 * Forwards any click on the view it is attached to into JobRequestDetailsActivity.reasonDialog.
 * The activity and the four image references are fixed at construction.
 */
package com.landerel.serviceprovider;

import android.view.View;
import android.widget.ImageView;

/**
 * Opens the activity's reason dialog; the four images are kept from construction.
 */
public final  class ReasonDialogClickListener implements View.OnClickListener
{
    public final  JobRequestDetailsActivity activity;
    public final  ImageView view;
    public final  ImageView view1;
    public final  ImageView view2;
    public final  ImageView view3;

   public ReasonDialogClickListener(JobRequestDetailsActivity activity, ImageView view, ImageView view1, ImageView view2, ImageView view3){
        this.activity=activity;
        this.view=view;
        this.view1=view1;
        this.view2=view2;
        this.view3=view3;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view parameter hides the field of the same name. The call takes no argument,
        // so the dialog opens the same way whichever view fired.
        activity.reasonDialog();
    }
}
