/*
 * Builds an OpenGL vertex array through chained calls: construction generates and binds it, addVBO
 * and addIBO each upload data into a new static buffer and record its ID in Loader.vaoToVbo, and
 * create returns the array ID.
 */
package hexagon.resource

import java.nio.{FloatBuffer, IntBuffer}

import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL30._
import org.lwjgl.opengl.GL15.{GL_ELEMENT_ARRAY_BUFFER, GL_STATIC_DRAW}
import org.lwjgl.opengl.{GL11, GL15, GL20}

import scala.collection.mutable

class VAOLoader {
  val vaoID = glGenVertexArrays()
  // Registering here matters because addVBO and addIBO call get on this entry and throw without
  // it.
  Loader.vaoToVbo.put(vaoID, new mutable.ArrayBuffer[Int]())
  glBindVertexArray(vaoID)

  def addVBO(attrNumber: Int, coordinateSize: Int, data: Array[Float]): VAOLoader = {
    val vboID = GL15.glGenBuffers()
    // Track the vbo's bound to this VAO
    Loader.vaoToVbo.get(vaoID).get += vboID

    GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboID)
    GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.storeInFloatBuffer(data), GL15.GL_STATIC_DRAW)
    GL20.glVertexAttribPointer(
      attrNumber,
      coordinateSize,
      GL11.GL_FLOAT,
      false,
      0,
      0
    )
    // The attribute pointer already captured this buffer, so unbinding it leaves the array intact.
    GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0)
    GL20.glEnableVertexAttribArray(attrNumber)

    this
  }

  def addIBO(ids: Array[Int]): VAOLoader = {
    val vbo = GL15.glGenBuffers()

    // Track the vbo's bound to this VAO
    Loader.vaoToVbo.get(vaoID).get += vbo

    GL15.glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, vbo)
    GL15.glBufferData(GL_ELEMENT_ARRAY_BUFFER, this.storeInIntBuffer(ids), GL_STATIC_DRAW)

    this
  }

  private def storeInFloatBuffer(data: Array[Float]): FloatBuffer = {
    val buffer = BufferUtils.createFloatBuffer(data.length)
    buffer.put(data)
    // Flipping resets the position to zero so GL reads every value from the start.
    buffer.flip()
    buffer
  }

  private def storeInIntBuffer(data: Array[Int]): IntBuffer = {
    val buffer = BufferUtils.createIntBuffer(data.length)
    buffer.put(data)
    buffer.flip()
    buffer
  }

  def create(): Int = vaoID

}
