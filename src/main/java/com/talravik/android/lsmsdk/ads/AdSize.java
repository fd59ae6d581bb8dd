package com.talravik.android.lsmsdk.ads;

/**
 * IU dimension for banner or interstitial ad.
 *
 */
public enum AdSize { 
	
	// 4:3 size units
	SIZE_1024x768(1024f,768f),
	SIZE_768x1024(768f,1024f),
	// standard sizes
	SIZE_728x90(728f,90f),
	SIZE_480x320(480f,320f),
	SIZE_320x480(320f,480f),
	SIZE_160x600(160f,600f),
	SIZE_300x250(300f,250f),
	SIZE_320x50(320f,50f);
	
	
	private final float mWidth;
	private final float mHeight;
	
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	/**
	 * Every declared value is whole, so rounding never changes it.
	 */
	public int getIntWidth() { return Math.round(mWidth); }
	public int getIntHeight() { return Math.round(mHeight); }
	
	// Constructor
	AdSize(float width, float height) {
		this.mWidth = width;
		this.mHeight = height;
	}
	
	/**
	 * Find the first ad size, in declaration order, that will fit in the given dimensions. 
	 * If none will fit returns SIZE_320x50
	 * @param width Max width
	 * @param height Max height
	 * @return An ad size that will fit inside the given width and height, or SIZE_320x50
	 */
	public static AdSize findAdSizeThatFits(float width, float height) {
		// Also returned when nothing fits, so the result may exceed the given space, e.g. 100x40
		// still gives 320x50.
		AdSize adsize = SIZE_320x50;
		// round to the nearest whole pixel before comparing
		final int iwidth = Math.round(width);
		final int iheight = Math.round(height);
		
		// Declaration order is the priority: larger sizes come first, so the largest fitting size
		// wins, e.g. 800x600 skips both 4:3 sizes and picks 728x90.
		for(AdSize size : AdSize.values()) {
			// the first size that fits in both dimensions wins
			if(iwidth >= size.getIntWidth() && iheight >= size.getIntHeight()) {
				adsize = size;
				break;
			}
		} // end loop
		return adsize;
	}

	
} // end enum AdSize
