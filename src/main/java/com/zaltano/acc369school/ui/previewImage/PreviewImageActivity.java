/*
 * Binds the shared image preview screen from the common module to this app's layout binding.
 */
package com.zaltano.acc369school.ui.previewImage;

import app.databinding.ActivityPreviewImageBinding;

public class PreviewImageActivity extends com.zaltano.acc369common.ui.previewFile.PreviewImageActivity<ActivityPreviewImageBinding> {

}
