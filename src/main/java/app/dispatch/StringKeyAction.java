/*
 * Holds one string. apply() runs it as SQL on the given database and returns null, and onResult()
 * passes it to the StringHandler taken from the result.
 */
package app.dispatch;

import callback.Listeners;
import callback.Result;

import db.sqlite.SqliteDatabase;

import functions.Mapper;

import handlers.StringHandler;

public final class StringKeyAction implements Mapper, Listeners.Listener {
    public final String key;

    @Override
    public Object apply(Object database) {
        String key = this.key;
        ((SqliteDatabase) database).executeSql(key);
        return null;
    }

    @Override
    public void onResult(Result result) {
        String key = this.key;
        ((StringHandler) result.get()).handle(key);
    }

    public StringKeyAction(String key, int variant) {
        this.key = key;
    }
}
