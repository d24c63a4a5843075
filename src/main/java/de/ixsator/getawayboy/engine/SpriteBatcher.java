/*
 * Collects textured quads into one float array and draws them with a single indexed GL_TRIANGLES
 * call. A batch must run as beginBatch, which binds the single texture every sprite in the batch
 * uses, then any number of draw or drawSprite calls, then endBatch, which uploads the vertices and
 * draws them. The index buffer is built once in the constructor.
 */
package de.ixsator.getawayboy.engine;

import javax.microedition.khronos.opengles.GL10;

public class SpriteBatcher
{
    private final float[] mVerticesBuffer;
    private int mBufferIndex;

    final Vertices mVertices;
    private int mNumSprites;

    public SpriteBatcher(GameContext pContext, int pMaxSprites)
    {
        // Each sprite takes 4 vertices of 4 floats: x, y, u, v.
        mVerticesBuffer = new float[pMaxSprites * 4 * 4];
        mVertices = new Vertices(pContext, pMaxSprites * 4, pMaxSprites * 6, false, true);
        mBufferIndex = 0;
        mNumSprites = 0;

        // Each quad becomes two triangles, 0-1-2 and 2-3-0, over its four vertices. For example,
        // the second sprite gets indices 4,5,6,6,7,4.
        short[] indices = new short[pMaxSprites * 6];
        short j = 0;
        for (int i = 0; i < indices.length; i += 6, j += 4)
        {
            indices[i + 0] = (short) (j + 0);
            indices[i + 1] = (short) (j + 1);
            indices[i + 2] = (short) (j + 2);
            indices[i + 3] = (short) (j + 2);
            indices[i + 4] = (short) (j + 3);
            indices[i + 5] = (short) (j + 0);
        }
        mVertices.setIndices(indices);
    }

    /**
     * The counters are reset so the next draws overwrite the previous batch from the start of the
     * buffer.
     */
    public void beginBatch(Texture pTexture)
    {
        pTexture.bind();
        mNumSprites = 0;
        mBufferIndex = 0;
    }

    public void draw (GameObject pGameObject)
    {
        drawSprite(pGameObject.position.x, pGameObject.position.y, pGameObject.bounds.width,
                pGameObject.bounds.height, null);
    }

    public void draw (GameObject pGameObject, TextureRegion pTextureRegion)
    {
        drawSprite(pGameObject.position.x, pGameObject.position.y, pGameObject.bounds.width,
                pGameObject.bounds.height, pTextureRegion);
    }

    public void drawSprite (float pPositionX, float pPositionY, float pWidth, float pHeight)
    {
        drawSprite(pPositionX, pPositionY, pWidth, pHeight, null);
    }

    public void drawSprite(float pPositionX, float pPositionY, float pWidth, float pHeight,
            TextureRegion pTextureRegion)
    {
        // Corners come from a center point. For example, center (240,400) with size 32x64 gives
        // x1=224, y1=368, x2=256 and y2=432.
        float halfWidth = pWidth / 2;
        float halfHeight = pHeight / 2;
        float x1 = pPositionX - halfWidth;
        float y1 = pPositionY - halfHeight;
        float x2 = pPositionX + halfWidth;
        float y2 = pPositionY + halfHeight;

        // Vertices run counter-clockwise from the lower left. Drawing more than pMaxSprites
        // sprites in one batch runs past the array and throws ArrayIndexOutOfBoundsException.
        mVerticesBuffer[mBufferIndex++] = x1;
        mVerticesBuffer[mBufferIndex++] = y1;
        // With no region, the whole texture is used. In every case, the lower vertices take the
        // larger v (v2 or 1) and the upper vertices the smaller v, so v runs opposite to y.
        if (pTextureRegion == null)
        {
            mVerticesBuffer[mBufferIndex++] = 0;
            mVerticesBuffer[mBufferIndex++] = 1;
        }
        else
        {
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.u1;
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.v2;
        }

        mVerticesBuffer[mBufferIndex++] = x2;
        mVerticesBuffer[mBufferIndex++] = y1;
        if (pTextureRegion == null)
        {
            mVerticesBuffer[mBufferIndex++] = 1;
            mVerticesBuffer[mBufferIndex++] = 1;
        }
        else
        {
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.u2;
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.v2;
        }

        mVerticesBuffer[mBufferIndex++] = x2;
        mVerticesBuffer[mBufferIndex++] = y2;
        if (pTextureRegion == null)
        {
            mVerticesBuffer[mBufferIndex++] = 1;
            mVerticesBuffer[mBufferIndex++] = 0;
        }
        else
        {
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.u2;
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.v1;
        }

        mVerticesBuffer[mBufferIndex++] = x1;
        mVerticesBuffer[mBufferIndex++] = y2;
        if (pTextureRegion == null)
        {
            mVerticesBuffer[mBufferIndex++] = 0;
            mVerticesBuffer[mBufferIndex++] = 0;
        }
        else
        {
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.u1;
            mVerticesBuffer[mBufferIndex++] = pTextureRegion.v1;
        }

        mNumSprites++;
    }

    /**
     * Only the first mBufferIndex floats are uploaded, and six indices are drawn per sprite. An
     * empty batch draws zero elements.
     */
    public void endBatch()
    {
        mVertices.setVertices(mVerticesBuffer, mBufferIndex);
        mVertices.bind();
        mVertices.draw(GL10.GL_TRIANGLES, mNumSprites * 6);
        mVertices.unbind();
    }
}
