package app.pointer

interface PointerInputProvider : c0.c_2.b_2 {
    fun target(): ag.g
}
