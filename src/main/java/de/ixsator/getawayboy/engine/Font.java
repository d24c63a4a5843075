package de.ixsator.getawayboy.engine;

/**
 * Bitmap font whose atlas holds the characters from ' ' to '~' in equal cells, row by row.
 */
public class Font {

	private static final int GLYPH_COUNT = '~' - ' ' + 1;

	public final Texture texture;
	private final TextureRegion[] mGlyphs = new TextureRegion[GLYPH_COUNT];
	private final float mHeightPerWidth;

	public Font(Texture pTexture, int pOffsetX, int pOffsetY, int pGlyphsPerRow, int pGlyphWidth,
			int pGlyphHeight) {
		this.texture = pTexture;
		mHeightPerWidth = (float) pGlyphHeight / pGlyphWidth;
		for (int i = 0; i < GLYPH_COUNT; i++) {
			mGlyphs[i] = new TextureRegion(pTexture, pOffsetX + (i % pGlyphsPerRow) * pGlyphWidth,
					pOffsetY + (i / pGlyphsPerRow) * pGlyphHeight, pGlyphWidth, pGlyphHeight);
		}
	}

	/**
	 * Draws in a batch of its own. pX is the left edge of the text; each character is pCharWidth
	 * wide, keeps the glyph's aspect ratio and is centred on pY.
	 */
	public void drawText(SpriteBatcher pBatcher, String pText, float pX, float pY, float pCharWidth) {
		float charHeight = pCharWidth * mHeightPerWidth;
		pBatcher.beginBatch(texture);
		for (int i = 0; i < pText.length(); i++) {
			pBatcher.drawSprite(pX + (i + 0.5f) * pCharWidth, pY, pCharWidth, charHeight,
					mGlyphs[pText.charAt(i) - ' ']);
		}
		pBatcher.endBatch();
	}
}
