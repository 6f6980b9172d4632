package com.valdetra.page;

import android.view.View;

import app.App;

import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.page.MyPage;
import com.valdetra.util.FuncSet;

/**
 * Each button sends a fixed camera mode. The mapping is not in id order: 72 sends 9 and 74 sends
 * 5. Ids without a case, such as 73, do nothing.
 */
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
        switch (id)
        {
            case 74:
                FuncSet.getInst().setCameraMode(5);
                break;
            case 69:
                FuncSet.getInst().setCameraMode(2);
                break;
            case 72:
                FuncSet.getInst().setCameraMode(9);
                break;
            case 75:
                FuncSet.getInst().setCameraMode(6);
                break;
            case 76:
                FuncSet.getInst().setCameraMode(7);
                break;
            case 77:
                FuncSet.getInst().setCameraMode(8);
                break;
            case 78:
                FuncSet.getInst().setCameraMode(10);
                break;
            case 71:
                FuncSet.getInst().setCameraMode(4);
                break;
            case 70:
                FuncSet.getInst().setCameraMode(3);
                break;
            case 68:
                FuncSet.getInst().setCameraMode(1);
                break;

            default:
                break;
        }
    }

}
