/*
 * Turns a pixel rectangle inside a texture into normalized texture coordinates.
 */
package de.ixsator.getawayboy.engine;

public class TextureRegion {

	public final Texture texture;
	public final float u1, v1;
	public final float u2, v2;

	public TextureRegion(Texture pTexture, float pX, float pY, float pWidth, float pHeight) {
		this.texture = pTexture;
		// For example, on a 256x128 texture, the rectangle at (32,64) of size 32x32 gives
		// u1=0.125, v1=0.5, u2=0.25 and v2=0.75.
		this.u1 = pX / texture.width;
		this.v1 = pY / texture.height;
		this.u2 = this.u1 + pWidth / texture.width;
		this.v2 = this.v1 + pHeight / texture.height;
	}

}
