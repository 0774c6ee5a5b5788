package com.ellelio.wallpaper.Activitys;

import b3.r;

public final class NoOpErrorListener implements r.a_2 {

    @Override
    public final void a() { }
}
