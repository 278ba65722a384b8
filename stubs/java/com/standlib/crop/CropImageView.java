// Stand-in for an image crop library: only the guideline modes its callers name.
package com.standlib.crop;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
