/*
 * A u3107 subclass whose ᙤ override always returns null.
 */
package unnamed;

import com.xiaomi.smack.packet.u3107;

final class EmptyPacket extends u3107 {

  @Override
  public String ᙤ() {
    return null;
  }

}
