/*
 * Copies an app asset into the app's external files folder so a share intent can point at a real
 * file.
 */
package com.melverio.api.promptclient.util;

import android.content.Context;

import com.melverio.api.promptclient.prompt.PromptUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil {

	/** Copies the asset once where other apps may read it; its path, or null. */
	public static String getShareFileFromAsset(Context context, String asset) {
		File file = new File(context.getExternalFilesDir(null), asset);
		// An existing copy is reused, so later changes to the asset are not copied.
		if (!file.exists()) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = context.getAssets().open(asset);
				out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				// Removes the partial copy, which the exists check would otherwise reuse next
				// time.
				file.delete();
				return null;
			} finally {
				PromptUtil.closeQuiet(in);
				PromptUtil.closeQuiet(out);
			}
		}
		return file.getAbsolutePath();
	}
}
