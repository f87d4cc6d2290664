var ok = 1;
nope(;
