/*
 * Hands out VAOLoader builders and keeps each vertex array's buffer IDs.
 */
package hexagon.resource

import scala.collection.mutable

object Loader {
  def loadVAO() = new VAOLoader

  val vaoToVbo = mutable.Map[Int, mutable.ArrayBuffer[Int]]()
}
