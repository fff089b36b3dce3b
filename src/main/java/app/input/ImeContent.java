/*
 * Gives one interface to input method content, whether it arrives as a platform InputContentInfo
 * or as three plain values. The URI constructor picks the platform-backed form from API 25 and the
 * plain form below it, and the second constructor wraps an existing platform-backed object.
 * Callers read the description, content URI, link URI and raw info through impl, and may ask for
 * read permission on the content.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class ImeContent {
    public final ContentInfoImpl impl;

    public interface ContentInfoImpl {
        ClipDescription getDescription();

        Uri getContentUri();

        Object getInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    public ImeContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25ContentInfo(uri, clipDescription, uri2);
        } else {
            this.impl = new FallbackContentInfo(uri, clipDescription, uri2);
        }
    }

    public ImeContent(Api25ContentInfo info) {
        this.impl = info;
    }

    /**
     * Holds the three values directly; requestPermission does nothing and getInfo returns null,
     * since no platform object exists in this form.
     */
    public static final class FallbackContentInfo implements ContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public FallbackContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final void requestPermission() {
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final Object getInfo() {
            return null;
        }
    }

    /**
     * Delegates every call to the wrapped InputContentInfo, so getInfo hands back that platform
     * object itself.
     */
    public static final class Api25ContentInfo implements ContentInfoImpl {
        public final InputContentInfo info;

        @Override // app.input.ImeContent.ContentInfoImpl
        public final Object getInfo() {
            return this.info;
        }

        /**
         * The argument is cast to InputContentInfo, so passing any other type throws
         * ClassCastException.
         */
        public Api25ContentInfo(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        public Api25ContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override // app.input.ImeContent.ContentInfoImpl
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }
    }
}
