package de.zenveto.lib.regenradar.render;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws one textured quad from the base map texture. Every GLES20 call, including those in the
 * constructor, needs a current GL context.
 */
public class QuadRenderer {

    private final Context context;
    private final int program;
    private int mvpMatrixHandle;
    private int positionHandle;
    private final FloatBuffer vertexBuffer;
    private final ShortBuffer indexBuffer;
    private int textureHandle;
    private final FloatBuffer texCoordBuffer;
    private int texCoordHandle;

    private final TextureManager textureLoader;

    /**
     * Static and overwritten by every constructor. Each instance copies the values into its own
     * buffer at construction, so later writes do not change existing quads.
     */
    static float[] vertices = {
            // The order of vertexArrays rectangle.
            -0.1f, 0.2f, // top left const
            -0.1f, -0.0f, // bottom left const
            0.1f, -0.0f, // bottom right const
            0.1f, 0.2f // top right const
    };

    /**
     * Hey look, it's shaders!
     */
    private final String vertexShaderCode =
    // This matrix member variable provides a hook to manipulate
    // the coordinates of the objects that use this vertex shader
            "attribute vec2 a_TexCoordinate;" +
                    "varying vec2 v_TexCoordinate;" +

                    "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +

                    "void main() {" +
                    // the matrix must be included as a modifier of gl_Position
                    "  gl_Position = uMVPMatrix * vPosition;" +
                    "  v_TexCoordinate = a_TexCoordinate;" +
                    "}";

    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "uniform sampler2D u_Texture0;" +
                    "varying vec2 v_TexCoordinate;" +

                    "void main() {" + "  highp vec4 texel0 = texture2D(u_Texture0, v_TexCoordinate);" +
                    "  gl_FragColor = texel0;"
                    +
                    "}";

    /**
     * Sets up the drawing object data for use in an OpenGL ES context.
     *
     */
    public QuadRenderer(Context context, TextureManager textureLoader, float[] vertexArray) {
        this.context = context;
        this.textureLoader = textureLoader;

        vertices = vertexArray;

        /*
         * The texture buffer
         */
        float texCoordArray[] = {
                1.0f, 0.0f, // bottom right (V3)
                1.0f, 1.0f, // top right (V1)
                0.0f, 1.0f, // top left (V2)
                0.0f, 0.0f, // bottom left (V4)
        };

        // initialize texture float buffer for fragment shader
        ByteBuffer texBuf = ByteBuffer.allocateDirect(texCoordArray.length * 4);
        // Native byte order is required because GL reads the direct buffer's bytes as they are.
        texBuf.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = texBuf.asFloatBuffer();
        this.texCoordBuffer.put(texCoordArray);
        this.texCoordBuffer.position(0);

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
        // (# of coordinate values * 4 bytes per float)
                vertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        this.vertexBuffer = bb.asFloatBuffer();
        this.vertexBuffer.put(vertices);
        this.vertexBuffer.position(0);

        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(
        // (# of coordinate values * 2 bytes per short)
                this.drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        this.indexBuffer = dlb.asShortBuffer();
        this.indexBuffer.put(this.drawOrder);
        this.indexBuffer.position(0);

        // prepare shaders and OpenGL program
        int vertexShader = RadarRenderer.createShader(GLES20.GL_VERTEX_SHADER,
                this.vertexShaderCode);
        int fragmentShader = RadarRenderer.createShader(GLES20.GL_FRAGMENT_SHADER,
                this.fragmentShaderCode);

        this.program = GLES20.glCreateProgram(); // create empty OpenGL Program
        GLES20.glAttachShader(this.program, vertexShader); // add the vertex shader to program
        GLES20.glAttachShader(this.program, fragmentShader); // add the fragment shader to program
        // Attribute bindings only take effect at link time, so this must precede glLinkProgram.
        GLES20.glBindAttribLocation(this.program, 0, "a_TexCoordinate");
        GLES20.glLinkProgram(this.program); // creates OpenGL program executables

        this.textureLoader.loadBaseMap(this.context);
    }

    /**
     * Must match coordsPerVertex: 2 floats * 4 bytes.
     */
    private final int stride = 8; // 2 * 4 bytes per float

    /**
     * Two triangles sharing the diagonal from vertex 0 to vertex 2 cover the quad.
     */
    private final short drawOrder[] = {
            0, 1, 2, 0, 2, 3
            // order to draw vertices
    };

    // number of coordinates per vertex in this array
    final private int coordsPerVertex = 2;

    /**
     * Encapsulates the OpenGL ES instructions for drawing this shape.
     *
     * @param mvpMatrix the model view projection matrix
     */
    public void draw(float[] mvpMatrix) {
        // Handles are looked up again on every draw rather than cached from the constructor.
        GLES20.glUseProgram(this.program); // Add program to OpenGL environment

        // get handle to vertex shader's vPosition member
        this.positionHandle = GLES20.glGetAttribLocation(this.program, "vPosition");

        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(this.positionHandle);

        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(this.positionHandle, this.coordsPerVertex,
                GLES20.GL_FLOAT, false,
                this.stride, this.vertexBuffer);

        // Get handle to textures locations
        this.textureHandle = GLES20.glGetUniformLocation(this.program, "u_Texture0");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.program, "a_TexCoordinate");

        // Set the 0 texture unit to whatever
        // We are going to pass into sampler uniform
        GLES20.glUniform1i(this.textureHandle, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureLoader.getBaseTexture());

        // Prepare the texture coordinates
        this.texCoordBuffer.position(0);
        // Stride 0 means the pairs are tightly packed.
        GLES20.glVertexAttribPointer(this.texCoordHandle, 2,
                GLES20.GL_FLOAT, false,
                0, this.texCoordBuffer);

        GLES20.glEnableVertexAttribArray(this.texCoordHandle);

        // get handle to shape's transformation matrix
        this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");

        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(this.mvpMatrixHandle, 1, false, mvpMatrix, 0);

        // Draw the square
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.drawOrder.length, GLES20.GL_UNSIGNED_SHORT,
                this.indexBuffer);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(this.positionHandle);
    }
}
