/*
 * Part of the host stand-in (Robolectric): where Robolectric's shadows act otherwise than a device
 * does, these shadows act as the device. Registered in robolectric.properties.
 */
package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ViewSwitcher;

import java.io.File;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowViewAnimator;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class DeviceShadows {

	private DeviceShadows() {
	}

	/**
	 * Robolectric's ViewAnimator keeps the displayed child in a field of its own, so the real
	 * getNextView() always answers the second child: answers the child not displayed.
	 */
	@Implements(ViewSwitcher.class)
	public static class NextViewSwitcher extends ShadowViewAnimator {
		@RealObject
		private ViewSwitcher realSwitcher;

		@Implementation
		protected View getNextView() {
			return realSwitcher.getChildAt(realSwitcher.getDisplayedChild() == 0 ? 1 : 0);
		}
	}

	/**
	 * Robolectric prepares a managed dialog only when it makes it, and then through
	 * onPrepareDialog(int, Dialog): prepares it before every show through onPrepareDialog(int,
	 * Dialog, Bundle).
	 */
	@Implements(Activity.class)
	public static class ManagedDialogs extends ShadowActivity {
		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			Dialog dialog = getDialogById(id);
			if (dialog == null) {
				dialog = ReflectionHelpers.callInstanceMethod(realActivity, "onCreateDialog",
						ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
				if (dialog == null) {
					return false;
				}
				ReflectionHelpers.<Map<Integer, Dialog>>getField(this, "dialogForId").put(id, dialog);
			}
			ReflectionHelpers.callInstanceMethod(realActivity, "onPrepareDialog", ClassParameter.from(int.class, id),
					ClassParameter.from(Dialog.class, dialog), ClassParameter.from(Bundle.class, args));
			dialog.show();
			return true;
		}
	}

	/**
	 * No media provider runs: scanning a file that an app hands to the camera leaves its file URI,
	 * which the camera writes to.
	 */
	@Implements(MediaStore.class)
	public static class MediaScanner extends ShadowMediaStore {
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			return Uri.fromFile(file);
		}
	}
}
