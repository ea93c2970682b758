/*
 * Creates a hidden 1x1 GLFW window to get a current OpenGL context, then builds a vertex array
 * with two attribute buffers and an index buffer and prints the bindings OpenGL reports.
 */
package hexagon

import org.lwjgl.glfw.GLFW._
import org.lwjgl.opengl.GL11._
import org.lwjgl.opengl.GL15._
import org.lwjgl.opengl.GL20._

import hexagon.resource.Loader

object Example {
  def context(): Unit = {
    glfwInit()
    glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE)
    glfwMakeContextCurrent(glfwCreateWindow(1, 1, "", 0, 0))
    // Must follow making the context current, or LWJGL cannot load the GL functions.
    org.lwjgl.opengl.GL.createCapabilities()
  }

  def main(args: Array[String]): Unit = {
    context()
    val vao = Loader.loadVAO().addVBO(0, 2, Array(0, 0, 1, 0, 1, 1, 0, 1))
      .addVBO(1, 3, Array(1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1, 1)).addIBO(Array(0, 1, 2, 2, 3, 0)).create()
    println(s"VAO $vao, buffers ${Loader.vaoToVbo(vao)}, elements ${glGetInteger(GL_ELEMENT_ARRAY_BUFFER_BINDING)}")
    for (a <- 0 to 1)
      println(s"attribute $a buffer ${glGetVertexAttribi(a, GL_VERTEX_ATTRIB_ARRAY_BUFFER_BINDING)} size ${glGetVertexAttribi(a, GL_VERTEX_ATTRIB_ARRAY_SIZE)}")
  }
}
