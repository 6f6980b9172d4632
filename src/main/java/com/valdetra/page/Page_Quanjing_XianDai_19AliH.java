/*
 * Panoramic-camera page that turns each of ten view buttons into a FuncSet.setCameraMode call with
 * a fixed mode code and keeps no state of its own.
 */
package com.valdetra.page;

import android.view.View;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.page.MyPage;
import com.valdetra.util.FuncSet;

public class Page_Quanjing_XianDai_19AliH extends MyPage
{

    public Page_Quanjing_XianDai_19AliH(JPage p)
    {
        super(p, App.uiApp_BackCar);
    }

    @Override
    public void ResponseClick(View v)
    {
        int id = v.getId();
        // The codes do not follow the button numbering: Front5 sends 9, Rear1 sends 5 and Rear5
        // sends 10, so each case must be changed by its id, not by position.
        switch (id)
        {
            case FinalAppCtrl.Quanjing_Rear1:
                FuncSet.getInst().setCameraMode(5);
                break;
            case FinalAppCtrl.Quanjing_Front2:
                FuncSet.getInst().setCameraMode(2);
                break;
            case FinalAppCtrl.Quanjing_Front5:
                FuncSet.getInst().setCameraMode(9);
                break;
            case FinalAppCtrl.Quanjing_Rear2:
                FuncSet.getInst().setCameraMode(6);
                break;
            case FinalAppCtrl.Quanjing_Rear3:
                FuncSet.getInst().setCameraMode(7);
                break;
            case FinalAppCtrl.Quanjing_Rear4:
                FuncSet.getInst().setCameraMode(8);
                break;
            case FinalAppCtrl.Quanjing_Rear5:
                FuncSet.getInst().setCameraMode(10);
                break;
            case FinalAppCtrl.Quanjing_Front4:
                FuncSet.getInst().setCameraMode(4);
                break;
            case FinalAppCtrl.Quanjing_Front3:
                FuncSet.getInst().setCameraMode(3);
                break;
            case FinalAppCtrl.Quanjing_Front1:
                FuncSet.getInst().setCameraMode(1);
                break;

            default:
                break;
        }
    }

}
