/*
 * Toggles the effect popup of a ball color screen on each tap of the set-effect button; the
 * fragment's popupClosed flag decides whether to show or dismiss it.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

class EffectPopupClickListener implements android.view.View.OnClickListener
{
    final BaseBallColorFragment fragment;
    final android.view.ViewGroup.LayoutParams layoutParams;

    EffectPopupClickListener(BaseBallColorFragment ballColorFragment, android.view.ViewGroup.LayoutParams layoutparams)
    {
        fragment = ballColorFragment;
        layoutParams = layoutparams;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.popupClosed)
        {
            fragment.effectPopup.setWidth(view.getWidth());
            // The popup gets the button's width and four row heights, so 60-pixel rows give a
            // 240-pixel list anchored below the button.
            fragment.effectPopup.setHeight(layoutParams.height * 4);
            fragment.effectPopup.showAsDropDown(view);
            fragment.popupClosed = false;
            return;
        } else
        {
            fragment.effectPopup.dismiss();
            fragment.popupClosed = true;
            return;
        }
    }
}
