// Stand-in for AMap search SDK (com.amap.api.services.help.Inputtips): only its listener type is used by the app.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }
}
