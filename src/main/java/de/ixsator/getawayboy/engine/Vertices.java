/*
 * Holds vertex data, and optional 16-bit indices, in direct native-order buffers for GL10
 * client-side arrays. The layout is interleaved: position (2 floats), then optional color (4),
 * then optional texture coordinates (2). bind points GL at each part with the shared stride, draw
 * issues glDrawArrays or glDrawElements, and unbind turns off the color and texture states that
 * bind enabled.
 */
package de.ixsator.getawayboy.engine;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Vertices {
    
	private final int mNumVertices;
    private final int mVertexSize;
    
    private final FloatBuffer mVertices;
    private final ShortBuffer mIndices;
    
    private final GameContext mContext;
    
    private final boolean mHasColor;
    private final boolean mHasTexture;

    public Vertices(GameContext pContext, int pNumVertices, int pNumIndices, boolean pHasColor, boolean pHasTexture)
    {
        mContext = pContext;
        mNumVertices = pNumVertices;
        mHasColor = pHasColor;
        mHasTexture = pHasTexture;
        // Stride in bytes. For example, position plus texture with no color is 4 floats, or 16
        // bytes.
        mVertexSize = (2 + (pHasColor ? 4 : 0) + (pHasTexture ? 2 : 0)) * 4;

        // GL reads these buffers directly, so they are allocated outside the heap in the
        // platform's byte order.
        ByteBuffer buffer = ByteBuffer.allocateDirect(mNumVertices * mVertexSize);
        buffer.order(ByteOrder.nativeOrder());
        mVertices = buffer.asFloatBuffer();

        if (pNumIndices > 0)
        {
            // Short.SIZE is in bits, so each index takes 2 bytes.
            buffer = ByteBuffer.allocateDirect(pNumIndices * Short.SIZE / 8);
            buffer.order(ByteOrder.nativeOrder());
            mIndices = buffer.asShortBuffer();
        }
        else
        {
            mIndices = null;
        }
    }

    public void setVertices (float[] pVertices)
    {
        setVertices(pVertices, pVertices.length);
    }
    
    /**
     * Only the first pCount floats are copied. flip sets the limit to that count and the position
     * back to 0.
     */
    public void setVertices (float[] pVertices, int pCount)
    {
        ((Buffer) mVertices).clear();
        mVertices.put(pVertices, 0, pCount);
        ((Buffer) mVertices).flip();
    }

    /**
     * Only for objects built with pNumIndices > 0, since mIndices is null otherwise.
     */
    public void setIndices(short[] pIndices)
    {
        ((Buffer) mIndices).clear();
        mIndices.put(pIndices);
        ((Buffer) mIndices).flip();
    }

    public void bind()
    {
    	GL10 gl = mContext.getGL();
        
    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
       
    	((Buffer) mVertices).position(0);
    	gl.glVertexPointer(2, GL10.GL_FLOAT, mVertexSize, mVertices);

        if (mHasColor) {
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            ((Buffer) mVertices).position(2);
            gl.glColorPointer(4, GL10.GL_FLOAT, mVertexSize, mVertices);
        }

        if (mHasTexture)
        {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            ((Buffer) mVertices).position(mHasColor ? 6 : 2);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, mVertexSize, mVertices);
        }
    }


    /**
     * When indices exist, pNumVertices is the number of indices drawn.
     */
    public void draw(int pPrimitiveType, int pNumVertices)
    {
        GL10 gl = mContext.getGL();
       
        if (mIndices == null)
        {
            gl.glDrawArrays(pPrimitiveType, 0, pNumVertices);
        }
        else
        {
            ((Buffer) mIndices).position(0);
            gl.glDrawElements(pPrimitiveType, pNumVertices, GL10.GL_UNSIGNED_SHORT, mIndices);
        }
    }

    /**
     * GL_VERTEX_ARRAY stays enabled after this.
     */
    public void unbind()
    {
    	GL10 gl = mContext.getGL();
        if (mHasColor)
        {
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        }

        if (mHasTexture)
        {
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }
    }
}
