package com.selnolia.control.phone.module.favorite;
class FavoriteScreensDbg { static java.util.List<android.widget.TextView> all(android.view.View v) { return device.Screens.all(v, android.widget.TextView.class);} static boolean on(android.view.View v) { return device.Screens.onScreen(v);} }
