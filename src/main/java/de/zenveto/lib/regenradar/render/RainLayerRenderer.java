/*
 * Draws one corner quad of the radar map in a single pass that blends three textures: a topography
 * tile, the current rain frame and a forecast-window overlay. The constructor takes the quad's
 * positions and rain offset for its corner from the viewport, fills native-order direct buffers
 * and links the shader program, so it has to run on the thread that owns the GL context. Each draw
 * first resolves the texture holding the rain frame, asking the texture manager for a replacement
 * when the held frame is pending, then binds the textures and draws two indexed triangles.
 */
package de.zenveto.lib.regenradar.render;

import android.content.Context;
import android.opengl.GLES20;

import de.zenveto.lib.regenradar.model.RadarImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class RainLayerRenderer {

	private FloatBuffer vertexBuffer, texCoordBuffer, textureOffsetBuffer;
	private ShortBuffer indexBuffer;

	private RadarImage frame;

	private final TextureManager textures;

	// number of coordinates per vertex in this array
	private final int coordsPerVertex = 2;
	private final String vertexShaderCode =
			"attribute vec2 a_TexCoordinate;"
					+ "varying vec2 v_TexCoordinate;"
					+ "uniform mat4 uMVPMatrix;"
					+ "attribute vec4 vPosition;"
					+ "void main() {"					
					+ "  gl_Position = uMVPMatrix * vPosition;"
					+ "v_TexCoordinate = a_TexCoordinate;"
					+ "}";
	/**
	 * The rain texture is sampled at half scale plus u_TextureOffset, so each quad shows one
	 * quarter of the rain image; e.g. offset (0.5, 0) maps v_TexCoordinate (0,0)..(1,1) to
	 * (0.5,0)..(1,0.5). Overlay alpha is then mixed over the rain-over-topography result, so the
	 * overlay wins wherever it is opaque.
	 */
	private final String fragmentShaderCode =
					 "precision mediump float;"
					+ "uniform sampler2D u_Texture0;"
					+ "uniform sampler2D u_Texture1;"
					+ "uniform sampler2D u_Texture2;"
					+ "uniform vec2 u_TextureOffset;"
					+ "varying vec2 v_TexCoordinate;"
					+ "void main() {"
					+ "mediump vec4 texel0 = texture2D(u_Texture0, v_TexCoordinate);"
					+ "mediump vec4 texel1 = texture2D(u_Texture1, v_TexCoordinate * 0.5 + u_TextureOffset);"
					+ "mediump vec4 texel2 = texture2D(u_Texture2, v_TexCoordinate);"
					+ "gl_FragColor = mix(mix(texel0, texel1, texel1.a),"
					+ "texel2,"
					+ "texel2.a);"
					+ "}";

	private int positionAttrib, texCoordAttrib,
			texture0Uniform, texture1Uniform, texture2Uniform;
	private int mvpMatrixUniform;
	private int textureOffsetUniform;

	private final int vertexStride = coordsPerVertex * 4; // 4 bytes per float

	private final int programId;

	/**
	 * The constructor replaces these with the viewport's positions for this corner.
	 */
	float vertices[] = {
			-1.0f, 1.0f, 			// Position 0
			-1.0f, -1.0f, 	// Position 1
			1.0f, -1.0f, 	// Position 2
			1.0f, 1.0f,  	// Position 3			
	};

	/**
	 * Two triangles, 0-1-2 and 0-2-3, cover the four-vertex quad.
	 */
	private short indices[] = new short[] { 0, 1, 2, 0, 2, 3 };

	float texCoords[];
	private Corner corner;

	public RainLayerRenderer(Context context, TextureManager textureManager, 
			RadarViewport viewport, Corner corner, RadarImage frame) {

		textures = textureManager;

		vertices = viewport.getCornerTexCoords(corner);
		
		// Only the first two floats of this offset array are read, because draw uploads it as a
		// single vec2.
		texCoords = viewport.getCornerOffset(corner);
		this.corner = corner;
		
		this.frame = frame;

		float textureCoordinates[] = {
				1.0f, 0.0f, // 0,4 right, top
				1.0f, 1.0f, // 1,5 right, bottom
				0.0f, 1.0f, // 2,6 left, bottom
				0.0f, 0.0f // 3,7 left, top

		};

		texCoordBuffer = ByteBuffer.allocateDirect(textureCoordinates.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(textureCoordinates).position(0);

		// offset
		textureOffsetBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		textureOffsetBuffer.put(texCoords).position(0);

		// init indexBuffer
		ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 2);
		indexByteBuffer.order(ByteOrder.nativeOrder());
		indexBuffer = indexByteBuffer.asShortBuffer();
		indexBuffer.put(indices);
		indexBuffer.position(0);

		// init verticesBuffer
		ByteBuffer vertexByteBuffer= ByteBuffer.allocateDirect(vertices.length * 4);
		vertexByteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = vertexByteBuffer.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		int vertexShader = RadarRenderer.createShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
		int fragmentShader = RadarRenderer.createShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

		programId = GLES20.glCreateProgram();

		GLES20.glAttachShader(programId, vertexShader);
		GLES20.glAttachShader(programId, fragmentShader);
		// Attribute locations take effect only if bound before glLinkProgram; this pins
		// a_TexCoordinate to location 0.
		GLES20.glBindAttribLocation(programId, 0, "a_TexCoordinate");

		GLES20.glLinkProgram(programId);

	}

	/**
	 * Must run on the GL thread. mvpMatrix_ is a column-major 4x4 matrix, since it is uploaded
	 * without transposing, and forecastWindow selects the overlay row for this corner.
	 */
	public void draw(float[] mvpMatrix_, ForecastWindow forecastWindow) {

		// radar frame slot
		int slot = 0;

		if (frame != null) {
			
			if (!frame.isPending()) {
				
				slot = frame.getSlot();
				
			} else {
				
				// A pending frame has had its texture deleted by TextureManager.addFrame, so the
				// current entry for the same index replaces the held one. If that entry is missing
				// or still pending, slot stays 0.
				frame = textures.getFrame(frame.getIndex());

				if (frame != null && !frame.isPending()) {
					slot = frame.getSlot();
				}
			}

		} else {

			slot = 0;

		}

		// fall back to the empty rain layer texture
		if (slot == 0) {
			slot = textures.getEmptyTexture();
		}
		
		GLES20.glUseProgram(programId);
		positionAttrib = GLES20.glGetAttribLocation(programId, "vPosition");

		GLES20.glEnableVertexAttribArray(positionAttrib);

		GLES20.glVertexAttribPointer(positionAttrib, coordsPerVertex, GLES20.GL_FLOAT, false,
				vertexStride, vertexBuffer);

		texture0Uniform = GLES20.glGetUniformLocation(programId, "u_Texture0");
		texture1Uniform = GLES20.glGetUniformLocation(programId, "u_Texture1");
		texture2Uniform = GLES20.glGetUniformLocation(programId, "u_Texture2");

		texCoordAttrib = GLES20.glGetAttribLocation(programId, "a_TexCoordinate");

		// Sampler uniforms take texture units, not texture ids: unit 0 for topography, 2 for rain
		// and 4 for overlay, matching the glActiveTexture calls below.
		GLES20.glUniform1i(texture0Uniform, 0);

		// After the fallback, slot holds an id from createTextures, which throws rather than
		// return 0.
		if (slot != 0) {
			GLES20.glUniform1i(texture1Uniform, 2);
		}

		GLES20.glUniform1i(texture2Uniform, 4);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures.getTopographyTexture(corner));

		if (slot != 0) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, slot);
		}

		GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures.getOverlayTexture(forecastWindow, corner));

		texCoordBuffer.position(0);
		GLES20.glVertexAttribPointer(texCoordAttrib, coordsPerVertex, GLES20.GL_FLOAT,
				false, 0, texCoordBuffer);

		GLES20.glEnableVertexAttribArray(texCoordAttrib);

		// pass in the texture offset information
		// use the uniform version for texture offset.
		textureOffsetUniform = GLES20.glGetUniformLocation(programId, "u_TextureOffset");

		textureOffsetBuffer.position(0);

		// position(0) above makes this read start at the first float of the offset.
		GLES20.glUniform2fv(textureOffsetUniform, 1, textureOffsetBuffer);

		mvpMatrixUniform = GLES20.glGetUniformLocation(programId, "uMVPMatrix");

		GLES20.glUniformMatrix4fv(mvpMatrixUniform, 1, false, mvpMatrix_, 0);

		GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

		GLES20.glDisableVertexAttribArray(positionAttrib);

	}

	/**
	 * Takes effect on the next draw; a null frame makes draw use the empty rain texture.
	 */
	public void setCurrentFrame(RadarImage f) {
		this.frame = f;
	}

}
