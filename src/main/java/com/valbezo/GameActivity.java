package com.valbezo;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.valbezo.utils.GlobalApi;
import com.valbezo.utils.HaoyouAPi;

public class GameActivity extends CocosActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The engine activity is set up first, then the helpers in a fixed order.
        super.onCreate(savedInstanceState);
        GlobalApi.onCreate(this);
        HaoyouAPi.onCreate(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GlobalApi.onResume();
        HaoyouAPi.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        GlobalApi.onPause();
        HaoyouAPi.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Teardown runs in the reverse order of onCreate, and both helpers stop before the
        // engine's own onDestroy.
        HaoyouAPi.onDestroy();
        GlobalApi.onDestroy();
        super.onDestroy();
    }
}
