/*
 * JUnit checks, in one hidden GL context shared by all tests, that the Loader builder records
 * attribute sizes, enabled flags and buffer data, stores indices in the element buffer, and that
 * vaoToVbo matches the bound buffers.
 */
package hexagon.resource

import org.junit._
import org.junit.Assert._
import org.lwjgl.opengl.GL15._
import org.lwjgl.opengl.GL20._
import org.lwjgl.opengl.GL30._
import org.lwjgl.opengl.GL45._

import hexagon.Example

object VAOLoaderTest {
  /**
   * Runs once before any test, since every GL call below needs the context.
   */
  @BeforeClass def context(): Unit = Example.context()
}

class VAOLoaderTest {
  @Test def vertexAttributes(): Unit = {
    val data = Array(Array(1f, 2f), Array(3f, 4f, 5f))
    Loader.loadVAO().addVBO(0, 2, data(0)).addVBO(1, 3, data(1)).create()
    for (a <- 0 to 1) {
      assertEquals(Seq(a + 2, 1), Seq(GL_VERTEX_ATTRIB_ARRAY_SIZE, GL_VERTEX_ATTRIB_ARRAY_ENABLED).map(glGetVertexAttribi(a, _)))
      val read = new Array[Float](a + 2)
      glGetNamedBufferSubData(glGetVertexAttribi(a, GL_VERTEX_ATTRIB_ARRAY_BUFFER_BINDING), 0, read)
      assertArrayEquals(data(a), read, 0)
    }
  }

  @Test def indexBuffer(): Unit = {
    val ids = Array(0, 1, 2, 2, 3, 0)
    val vao = Loader.loadVAO().addIBO(ids).create()
    // Rebinding through 0 makes the element-buffer read come from vao's own state rather than
    // whatever create() left bound.
    glBindVertexArray(0)
    glBindVertexArray(vao)
    val read = new Array[Int](6)
    glGetBufferSubData(GL_ELEMENT_ARRAY_BUFFER, 0, read)
    assertArrayEquals(ids, read)
  }

  @Test def bufferTracking(): Unit = {
    for (vao <- Seq.fill(2)(Loader.loadVAO().addVBO(0, 1, Array(1f)).addIBO(Array(0)).create())) {
      glBindVertexArray(vao)
      assertEquals(Seq(glGetVertexAttribi(0, GL_VERTEX_ATTRIB_ARRAY_BUFFER_BINDING), glGetVertexArrayi(vao, GL_ELEMENT_ARRAY_BUFFER_BINDING)), Loader.vaoToVbo(vao))
    }
  }
}
