// Stand-in for the Android Auto app's car-connection provider (authority "androidx.car.app.connection"): it answers
// the connection state in column "CarConnectionState" (0 none, 1 native, 2 projection) and broadcasts each change.
// Tests register it with Robolectric.buildContentProvider(CarConnectionProvider.class).create(AUTHORITY).
package com.google.android.projection.gearhead;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public final class CarConnectionProvider extends ContentProvider {
    public static final String AUTHORITY = "androidx.car.app.connection";

    private volatile int state;

    /** The phone connects to a car (2 projection) or leaves it (0); the app hears of it by broadcast. */
    public void setState(int state) {
        this.state = state;
        getContext().sendBroadcast(new Intent("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"CarConnectionState"});
        cursor.addRow(new Object[]{state});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
