package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypeProvider extends ReflectedElement {

	@NotNull
	kotlin.reflect.jvm.internal.impl.types.u15c9 getKotlinType();
}
